/*
 * Cordova plugin that opens the native login screen when JavaScript calls the "login" action and
 * answers that call once the screen returns. execute stores the callback and an optional redirect
 * URL in fields. onActivityResult, matched by the request code, reports success with the redirect
 * URL or failure with the result code.
 */
package com.dorreto.wallet.cordova.plugins;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorreto.wallet.activity.login.LoginActivity;
import com.dorreto.wallet.app.IApplication;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class VFLoginPlugin extends CordovaPlugin {

    private final static String ACTION_LOGIN = "login";

    private final static int REQUEST_CODE_LOGIN = 1;

    private String mRedirectUrl;

    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Other actions get no callback but still return true.
        if (action.equals(ACTION_LOGIN)) {

            this.mCallbackContext = callbackContext;
            // optString yields an empty string when the key is missing, and the redirect is then
            // left out of the reply.
            this.mRedirectUrl = args.getJSONObject(0).optString("redirectUrl");
            Intent intent = new Intent(IApplication.getInstance().context, LoginActivity.class);
            this.cordova.startActivityForResult(this, intent, REQUEST_CODE_LOGIN);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // On RESULT_OK the reply is a JSON object holding redirectUrl only when one was given,
        // otherwise an empty object. Any other result code is sent to the error callback as a
        // number.
        if (REQUEST_CODE_LOGIN == requestCode && resultCode == Activity.RESULT_OK) {
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(mRedirectUrl)) {
                try {
                    data.put("redirectUrl", mRedirectUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.mCallbackContext.success(data);
        } else if (REQUEST_CODE_LOGIN == requestCode && this.mCallbackContext != null) {
            this.mCallbackContext.error(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
