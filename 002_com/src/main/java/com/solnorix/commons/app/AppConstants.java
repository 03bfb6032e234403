/*
 * Holds three public string constants, each set to null.
 */
package com.solnorix.commons.app;

public class AppConstants {
    public static final String defaultValueA = null;
    public static final String defaultValueB = null;
    public static final String defaultValueC = null;
}
