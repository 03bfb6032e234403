/*
 * Throttles clicks: the subclass's doOnClick runs only when more than the interval has passed
 * since the last accepted click, and clicks inside that window are dropped.
 */
package com.dorreto.ofa.ui;

import android.view.View;

public abstract class DelayedOnClickListener implements android.view.View.OnClickListener {

    /**
     * 间隔时间
     */
    private int interval;

    /**
     * 最后点击时间
     */
    private long lastClickTime;

    public DelayedOnClickListener() {
        this(1000);
    }

    /**
     * @param interval 间隔时间，单位毫秒
     */
    public DelayedOnClickListener(int interval) {
        super();
        setInterval(interval);
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // With the default 1000 ms, a click 1000 ms after the last accepted one is ignored but one
        // at 1001 ms runs; lastClickTime starts at 0, so the first click always passes.
        if (currentTime - lastClickTime > interval) {
            doOnClick(v);
            // Only accepted clicks restart the window, so rapid tapping cannot keep extending it.
            lastClickTime = currentTime;
        }
    }

    public void setInterval(int interval) {
        if (interval < 0) {
            throw new IllegalArgumentException("The interval time must be more than 0 !");
        }
        this.interval = interval;
    }

    public abstract void doOnClick(View v);
}
