// Stand-in for Allinpay's payment assistant com.allinpay.appayassistex.APPayAssistEx. Billing
// stand-in: the Allinpay payment plug-in app is never installed here, so startPay only says so and
// no payment is made (the activity gets no result).
package com.allinpay.appayassistex;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class APPayAssistEx {

    private static final String TAG = "APPayAssistEx";

    /** mode "00" is the live service, "01" the test one. */
    public static void startPay(Activity activity, String payData, String mode) {
        Log.w(TAG, "startPay (mode " + mode + "): the Allinpay payment plug-in is not installed");
        Toast.makeText(activity, "支付插件未安装", Toast.LENGTH_SHORT).show();
    }
}
