/*
 * Queues Runnables on the main looper through one shared Handler.
 */
package com.solnorix.commons.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final long mainThreadId = mainHandler.getLooper().getThread().getId();

    public static void runOnMainThread(Runnable run) {
        // post enqueues even when called on the main thread, so run never executes inline.
        mainHandler.post(run);
    }
}
