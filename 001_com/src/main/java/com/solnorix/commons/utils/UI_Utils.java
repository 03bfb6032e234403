/*
 * Runs Runnables on the main thread through one Handler bound to the main looper. It also shows
 * dialogs while ignoring exceptions and enables or disables whole view trees.
 */
package com.solnorix.commons.utils;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class UI_Utils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The main thread's id is captured once, at class initialization, for the comparison in
     * runOnUiThread.
     */
    private static final long MAIN_THREAD_ID = MAIN_HANDLER.getLooper().getThread().getId();

    /**
     * run on ui thread only if the current thread is main thread; otherwise post to {@link
     * #MAIN_HANDLER}
     */
    public static void runOnUiThread(Runnable r) {
        // On the main thread the Runnable runs synchronously before this method returns; from any
        // other thread it is only queued and runs later.
        if (Thread.currentThread().getId() == MAIN_THREAD_ID) {
            r.run();
        } else {
            postToUiThread(r);
        }
    }

    /** posts to {@link #MAIN_HANDLER} */
    public static void postToUiThread(Runnable r) {
        MAIN_HANDLER.post(r);
    }

    /**
     * 安全的显示对话框，忽略显示时出现的异常
     */
    public static void safelyShowDialog(Dialog dialog) {
        try {
            // Any exception from show is swallowed, so a dialog that failed to appear leaves no
            // trace.
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 激活/禁用viewGroup和child
     */
    public static void setViewEnabled(ViewGroup layout, boolean isEnable) {
        layout.setEnabled(isEnable);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ViewGroup) {
                // The recursion reaches every descendant, and each nested ViewGroup is also
                // enabled or disabled itself.
                setViewEnabled((ViewGroup)view, isEnable);
            } else {
                view.setEnabled(isEnable);
            }
        }
    }

}
