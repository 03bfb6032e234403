/*
 * Click handler that starts SmsProtocolActivity. The SendSmsActivity's activity field is the
 * intent's context.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

class SmsProtocolClickListener implements View.OnClickListener{
    private final SendSmsActivity activity;

    SmsProtocolClickListener(SendSmsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, SmsProtocolActivity.class);
        activity.startActivity(intent);
    }
}
