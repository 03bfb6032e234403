/*
 * Opens the system dialer with the service number from AppSettings filled in. ACTION_DIAL fills in
 * the number but leaves placing the call to the user.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solnorix.commons.utils.AppSettings;

class DialPhoneListener implements View.OnClickListener {
    private final SmsProtocolActivity activity;

    DialPhoneListener(SmsProtocolActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + AppSettings.getServiceTel());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
