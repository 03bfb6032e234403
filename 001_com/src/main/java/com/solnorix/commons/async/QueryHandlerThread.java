/*
 * Provides one process-wide HandlerThread named after the class; getInstance starts it when it is
 * not alive and returns the same instance to every caller.
 */
package com.solnorix.commons.async;

import android.os.HandlerThread;

public class QueryHandlerThread extends HandlerThread {
    private static final String TAG = QueryHandlerThread.class.getSimpleName();
    private static final QueryHandlerThread INSTANCE = new QueryHandlerThread();

    public static QueryHandlerThread getInstance() {
        INSTANCE.startIfNeeded();
        return INSTANCE;
    }

    private QueryHandlerThread() {
        super(TAG);
    }

    private void startIfNeeded() {
        if (!this.isAlive()) {
            this.start();
        }
    }
}
