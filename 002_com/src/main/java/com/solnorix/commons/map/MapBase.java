/*
 * Empty generic base class that only carries a type parameter for subclasses.
 */
package com.solnorix.commons.map;

public class MapBase<T> {
}
