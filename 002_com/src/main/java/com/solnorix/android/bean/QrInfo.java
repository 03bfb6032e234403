/*
 * Carries a single public url string with no accessors; it stays null until it is assigned.
 */
package com.solnorix.android.bean;

public class QrInfo {
   public String url;
}
