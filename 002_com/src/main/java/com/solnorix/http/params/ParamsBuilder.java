/*
 * Converts a map into loopj RequestParams. File values become file parts, InputStream values
 * become stream parts, any other value is sent as its String.valueOf text, and null values are
 * left out.
 */
package com.solnorix.http.params;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;

/**
 * Builds the parameters of a loopj request from a map. Files and streams are sent as parts,
 * everything else as its text.
 */
public final class ParamsBuilder {

    /**
     * Holds only a static method, so it is never instantiated.
     */
    private ParamsBuilder() {
    }

    public static RequestParams build(Map<String, Object> map) {
        RequestParams params = new RequestParams();
        // A null map gives empty params rather than an error.
        if (map == null) {
            return params;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (value instanceof File) {
                try {
                    // This put declares FileNotFoundException; it is rethrown unchecked, naming
                    // the key, so callers of build need no checked handler.
                    params.put(entry.getKey(), (File) value);
                } catch (FileNotFoundException e) {
                    throw new IllegalArgumentException("File parameter cannot be read: " + entry.getKey(), e);
                }
            } else if (value instanceof InputStream) {
                params.put(entry.getKey(), (InputStream) value);
            } else {
                // Other values are sent as text; for example, Integer 42 is sent as "42".
                params.put(entry.getKey(), String.valueOf(value));
            }
        }
        return params;
    }
}
