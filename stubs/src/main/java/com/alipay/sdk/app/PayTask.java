// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (outside payment code, called by the
// pay SDK's AlipayUtils). Billing stand-in: the Alipay app is not installed here and no payment is
// made; pay answers unpaid with the SDK's "user cancelled" status 6001 in its result format.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    private static final String TAG = "PayTask";

    /** resultStatus the SDK gives when the user leaves without paying */
    public static final String STATUS_CANCEL = "6001";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Blocks in the real SDK, so callers run it off the main thread.
     *
     * @return resultStatus={...};memo={...};result={...}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Log.w(TAG, "pay " + orderInfo + ": Alipay is not installed, no payment made");
        return "resultStatus={" + STATUS_CANCEL + "};memo={用户中途取消};result={}";
    }
}
