package com.brinetec.android.plugin.config;

/**
 * Names of the preferences the plug-in keeps.
 */
public final class PrefsKeys {

    private static final String PREFS_NAME = "brinetec_plugin_prefs";

    private PrefsKeys() {
    }

    /**
     * File that holds the plug-in's stored values, such as the last location fix.
     */
    public static String getPrefsName() {
        return PREFS_NAME;
    }
}
