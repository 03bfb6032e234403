package com.solnorix.android.view;

import android.app.Activity;
import android.view.View;

/**
 * A page of a pager screen: it owns its view, is told when its page is shown, and releases what it
 * holds (timers, requests) when the screen is destroyed.
 */
public abstract class BaseView {

    protected final Activity activity;
    protected View view;

    public BaseView(Activity activity) {
        this.activity = activity;
    }

    public View getView() {
        return view;
    }

    /**
     * Called each time the page becomes the current one.
     */
    public abstract void onShow();

    public void release() {
    }
}
