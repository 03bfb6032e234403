/*
 * Turns raw HTTP replies into task callbacks. A successful HTTP reply is parsed and its code field
 * decides: 0 passes the text to onSuccess, -32702 starts activation, -32701 shows a login error
 * and opens login, and any other code is handled as a failure. Failures close the dialog, show one
 * toast and call onFailed.
 */
package com.solnorix.shop.http;

import android.text.TextUtils;
import android.widget.Toast;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.merchant.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShopResponseHandler extends TextHttpResponseHandler {
    final BaseShopHttpTask task;

    ShopResponseHandler(BaseShopHttpTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            LogUtils.info("BaseShopHttpTask", "response data is : " + responseString);
            task.dismissDialog();
            JSONObject json = JSONObjectInstrumentation.init(responseString);
            // A missing code reads as 0 and is treated as success.
            int errCode = json.optInt("code");
            if (errCode == 0) {
                task.onSuccess(responseString);
            } else if (errCode == -32702) {
                task.activate();
            } else if (errCode == -32701) {
                Toast.makeText(BelteTiaApplication.getAppContext(), R.string.merchant_login_error, Toast.LENGTH_SHORT).show();
                task.openLogin();
            } else {
                // Headers and throwable are null here and the HTTP status is the success one, so
                // without a msg field the toast chosen below depends on that status. Example:
                // status 200, code 5 and no msg give the cannot-connect toast, since 200 is not
                // above 200.
                onFailure(statusCode, null, responseString, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that cannot be parsed on the success path goes straight to onFailed without a
            // toast.
            task.onFailed();
        }
    }

    /**
     * Toast priority is the server "msg" first. Otherwise a status above 200 gives server error,
     * and any other status gives cannot-connect. If parsing throws, onFailed is still called.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        try {
            task.dismissDialog();
            String msg = JSONObjectInstrumentation.init(responseString).optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
            } else {
                if (statusCode > 200) {
                    Toast.makeText(ContextHolder.getContext(), R.string.err_server_internal_error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ContextHolder.getContext(), R.string.err_cannot_connect_server, Toast.LENGTH_SHORT).show();
                }
            }
            task.onFailed();
        } catch (JSONException e) {
            e.printStackTrace();
            task.onFailed();
        } catch (NullPointerException e) {
            // Any null reached while parsing or showing the toast falls back to the cannot-connect
            // message.
            Toast.makeText(ContextHolder.getContext(), R.string.err_cannot_connect_server, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            task.onFailed();
        }
        if (throwable != null) {
            LogUtils.error("BaseShopHttpTask", "onFailure : ");
            throwable.printStackTrace();
        }
    }

}
