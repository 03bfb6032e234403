/*
 * Contract for turning a string into a typed object; it may throw JSON and parse errors.
 */
package com.solnorix.commons.json;

import java.text.ParseException;

import org.json.JSONException;

public interface Parser<T> {
    T parse(String data) throws JSONException, ParseException;
}
