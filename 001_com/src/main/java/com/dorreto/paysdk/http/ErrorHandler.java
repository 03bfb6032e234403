/*
 * Holds one process-wide ErrorHandler in a static field. registerErrorHandler replaces it, and
 * getInstance returns null until one is registered, which the session-timeout path checks before
 * use.
 */
package com.dorreto.paysdk.http;

import android.content.Context;

public abstract class ErrorHandler {
    private static ErrorHandler sHandler;

    public static void registerErrorHandler(ErrorHandler handler) {
        sHandler = handler;
    }

    public static ErrorHandler getInstance() {
        return sHandler;
    }

    public abstract void handleError(Context context, ErrorCode errorCode, OnErrorCallback callback);
}
