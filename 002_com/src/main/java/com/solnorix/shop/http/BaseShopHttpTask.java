/*
 * Base for JSON POST requests to the shop server. request or requestJson show an optional progress
 * dialog, build a JSON body, add session and merchant fields through addCommonParams, and send it
 * via one AsyncHttpClient shared by every task. ShopResponseHandler receives the reply, closes the
 * dialog and calls back into onSuccess, onFailed, activate or openLogin depending on the response
 * code. The last body sent is kept in requestData so ActivateTask can resend it after activation.
 */
package com.solnorix.shop.http;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.merchant.R;

import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseShopHttpTask {

    /**
     * Set by each sendRequest and read by ActivateTask to repeat the request; stays null until the
     * first send.
     */
    JSONObject requestData = null;
    private Dialog progressDialog;
    /**
     * Together with isCancelable, decides whether the progress dialog gets a cancel button.
     */
    protected boolean cancelable = true;

    private TextHttpResponseHandler responseHandler = new ShopResponseHandler(this);
    /**
     * Static, so every task shares one client, its headers and the cancel in CancelClickListener.
     */
    static final AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
    private Activity activity;

    public BaseShopHttpTask(Activity activity) {
        this.activity = activity;
    }

    public void request(final Map<String, Object> paramsMap) {
        showLoading();

        JSONObject data = new JSONObject();
        try {
            if (paramsMap != null && paramsMap.size() > 0) {
                // Values go in as given; a null or empty map still sends the common parameters.
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            data = addCommonParams(data);
            sendRequest(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestJson(String json) {
        showLoading();

        JSONObject data = null;
        try {
            // Empty or null text gives an empty body; invalid JSON throws JSONException, which is
            // printed, and no request is sent.
            data = (TextUtils.isEmpty(json)) ? new JSONObject() : JSONObjectInstrumentation.init(json);
            data = addCommonParams(data);
            sendRequest(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void sendRequest(JSONObject data) {
        if (data == null)
            data = new JSONObject();
        // Stored before sending so a later activation can replay exactly this body.
        requestData = data;

        String reqPath = getPath();
        LogUtils.info("BaseShopHttpTask", "url is" + reqPath + ",requst data is : " + (data instanceof JSONObject ? JSONObjectInstrumentation.toString(data) : data.toString()));

        // The host comes from a string resource and getPath supplies the rest.
        String url = BelteTiaApplication.getAppContext().getString(R.string.host) + reqPath;
        StringEntity se = null;
        try {
            se = new StringEntity((data instanceof JSONObject ? JSONObjectInstrumentation.toString(data) : data.toString()), "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        httpClient.addHeader("Content-Type", "application/json");
        httpClient.post(activity, url, se, "application/json", responseHandler);
    }

    protected abstract void onSuccess(String responseString);

    protected abstract void onFailed();

    protected abstract String getPath();

    protected abstract boolean isLoadingEnabled();

    private void showLoading() {
        if (isLoadingEnabled() && activity != null && !activity.isFinishing()) {
            showDialog(activity);
            progressDialog.show();
        }
    }

    protected void dismissDialog() {
        try {
            // Checks isShowing so calling it twice, or before any dialog was created, does
            // nothing.
            if (activity != null && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String getTitle() {
        return BelteTiaApplication.getAppContext().getString(R.string.msg_wait_tips);
    }

    protected String getMessage() {
        return BelteTiaApplication.getAppContext().getString(R.string.msg_loading);
    }

    protected boolean isCancelable() {
        return true;
    }

    private Dialog showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(getTitle());
        dialog.setMessage(getMessage());
        dialog.setCancelable(isCancelable());
        // A cancel button is added only when both the overridable isCancelable and the cancelable
        // field allow it.
        if (isCancelable() && cancelable) {
            dialog.setButton(BelteTiaApplication.getAppContext().getString(R.string.cancel),
                    new CancelClickListener(this, dialog));
        }
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtils.error("BaseShopHttpTask", e.toString());
        }
        progressDialog = dialog;

        return dialog;
    }

    JSONObject addCommonParams(JSONObject data) {
        // put replaces existing keys, so calling this again on a body refreshes st and sid with
        // the current session.
        data = (data == null) ? new JSONObject() : data;
        try {
            data.put("city_code", "");

            data.put("sv", 1);

            data.put("st", UserCache.getSession().getToken());
            data.put("sid", UserCache.getSession().getId());

            MerchanInfo merchanInfo = MerchantInfoStore.loadMerchantInfo();
            // vendor_code is sent only when merchant info has been saved.
            if (merchanInfo != null)
                data.put("vendor_code", merchanInfo.getSellerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sends the user to the app's login activity and finishes the current one.
     */
    final void openLogin() {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, ((BelteTiaApplication) activity.getApplication()).getLoginActivityClass());
            activity.startActivity(intent);
            activity.finish();
        }
    }

    final void activate() {
        // The dialog is shown again because ShopResponseHandler closed it before calling activate.
        showLoading();

        // Activation is sent with an empty parameter map.
        RequestParams2 requestParam = new RequestParams2(new HashMap<String, Object>());

        // start activate task
        ActivateTask task = new ActivateTask(this, activity);
        task.execute(requestParam);
    }

}
