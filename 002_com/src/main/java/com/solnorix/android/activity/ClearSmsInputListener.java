/*
 * Click handler that empties the SendSmsActivity's SMS content input.
 */
package com.solnorix.android.activity;

import android.view.View;

class ClearSmsInputListener implements View.OnClickListener {
    private final SendSmsActivity activity;

    ClearSmsInputListener(SendSmsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentInput.setText("");
    }
}
