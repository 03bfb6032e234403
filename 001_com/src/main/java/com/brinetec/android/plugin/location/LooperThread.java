package com.brinetec.android.plugin.location;

import android.os.Looper;

/**
 * Gives the helper a looper for location callbacks. The looper is set and updates are requested
 * while holding this thread's monitor, so a listener that synchronizes on the thread sees the
 * looper. The loop runs until a listener quits the looper.
 */
final class LooperThread extends Thread {
    final LocationHelper helper;

    LooperThread(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        Looper.prepare();
        synchronized (this) {
            this.helper.looper = Looper.myLooper();
            this.helper.requestUpdates();
        }
        Looper.loop();
    }
}
