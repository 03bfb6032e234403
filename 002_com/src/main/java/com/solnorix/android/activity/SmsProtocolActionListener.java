/*
 * Click handler that has the SmsProtocolActivity dial customer service through
 * dialCustomerService.
 */
package com.solnorix.android.activity;

import android.view.View;

class SmsProtocolActionListener implements View.OnClickListener {
    private final SmsProtocolActivity activity;
    SmsProtocolActionListener(SmsProtocolActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.dialCustomerService();
    }
}
