package com.brinetec.android.plugin.location;

import android.content.Context;

/**
 * Writes single values into a private preferences file.
 */
final class PrefsWriter {

    private PrefsWriter() {
    }

    /**
     * Does nothing without a context, so a fix that arrives before any helper exists is dropped.
     */
    static void putString(Context context, String prefsName, String key, String value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
