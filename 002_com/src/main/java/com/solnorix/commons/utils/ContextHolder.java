/*
 * Holds one process-wide Context that other utilities read; it stays null until setContext is
 * called.
 */
package com.solnorix.commons.utils;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
