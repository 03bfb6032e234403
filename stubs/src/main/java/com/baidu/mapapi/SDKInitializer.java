/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the real one loads the SDK's native engine and
 * checks the app key before any map is made; the stand-in has no engine to load, so it only checks
 * that it was given a context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static synchronized void initialize(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }
}
