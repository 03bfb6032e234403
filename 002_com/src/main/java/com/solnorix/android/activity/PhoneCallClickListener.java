/*
 * Opens the phone's dialer with a fixed number already entered. ACTION_DIAL only fills in the
 * number, so the user still has to place the call.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨号按钮点击事件
 */
class PhoneCallClickListener implements View.OnClickListener {

    final BankAccountActivity activity;

    PhoneCallClickListener(BankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 电话
        Uri telUri = Uri.parse("tel:01000000000");
        // 隐式intent，由手机系统去寻找符合这个intent的activity
        Intent it = new Intent(Intent.ACTION_DIAL, telUri);

        activity.startActivity(it);
    }
}
