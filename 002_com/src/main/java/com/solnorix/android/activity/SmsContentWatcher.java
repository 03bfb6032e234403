/*
 * Watches the SMS content field, and every edit ends with a call to updateSmsInfo. Text longer
 * than 140 characters also brings up a toast about the limit. The text itself is not shortened
 * here.
 */
package com.solnorix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class SmsContentWatcher implements TextWatcher {
    private final SendSmsActivity activity;

    SmsContentWatcher(SendSmsActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.smsContentView.getText().length() > 140) {
            Toast.makeText(activity.activity, "短信内容最多只能输入140个字", Toast.LENGTH_LONG).show();
        }
        activity.updateSmsInfo();
    }
}
