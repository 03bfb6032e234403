/*
 * Choice handler for a local-call number list: the tapped index goes to the request's
 * selectNumberAndCall, and the host screen is closed only when it is the call-type chooser.
 */
package com.solnorix.android.telephony;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 本地拨号号码选择
 */
class LocalCallChoiceListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final LocalCallRequest request;

    LocalCallChoiceListener(LocalCallRequest request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        request.selectNumberAndCall(which, activity);
        // 关闭呼叫方式选择页面
        if (activity instanceof ChooseCallTypeActivity) {
            activity.finish();
        }
    }
}
