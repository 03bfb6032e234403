/*
 * Stores the Context given at construction, but the name-based string lookup shown reads neither
 * that context nor its name argument.
 */
package com.dorreto.ofa.utils;

import android.content.Context;
import android.content.res.Resources;

public class ReflectReources {
    private Context mContext;

    public ReflectReources(Context applicationContext) {
        mContext = applicationContext;
    }

    /**
     * Always returns an empty string.
     */
    public String getString(String name) throws Resources.NotFoundException {
        return "";
    }

}
