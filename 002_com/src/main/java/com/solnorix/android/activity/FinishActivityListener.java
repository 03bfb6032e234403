/*
 * Click handler that finishes the SendSmsActivity it holds.
 */
package com.solnorix.android.activity;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    private final SendSmsActivity activity;

    FinishActivityListener(SendSmsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
