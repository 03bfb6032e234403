// Stand-in for the BrineTec pay plug-in entry com.brinetec.android.plugin.BrinetecPluginPayIn
// (outside payment code). Billing stand-in: no payment is ever made; every doPay answers unpaid,
// as the user leaving the plug-in (respCode "W101"), on the main thread.
package com.brinetec.android.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BrinetecPluginPayIn {

    private static final String TAG = "BrinetecPluginPayIn";

    /** respCode the plug-in gives when the user leaves without paying */
    public static final String RESP_CODE_CANCEL = "W101";

    /**
     * @param params "Environment" ("01" live, "00" test), "upPay.Req" (order from the server),
     *               "thePackageName" (package of the caller)
     */
    public static void doPay(Activity activity, Map<String, Object> params, final BrinetecPluginPayCallBack callBack) {
        Log.w(TAG, "doPay " + (params == null ? null : params.get("upPay.Req")) + ": no payment made");
        final JSONObject result = new JSONObject();
        try {
            result.put("respCode", RESP_CODE_CANCEL);
            result.put("respDesc", "用户取消支付");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.callBack(result.toString(), null, null);
                }
            }
        });
    }
}
