/*
 * Cordova plugin that handles the "verifyPayPassword" action. It shows a payment dialog, posts the
 * encrypted password and order ID over HTTP, and returns the parsed response or an integer error
 * code to the JavaScript caller. The field mVerifyPayPwdTask guards against overlap: execute
 * refuses a second request while it is set, and the task clears it when the HTTP request finishes
 * or the user cancels. Results reach JavaScript only through the CallbackContext passed into
 * execute, which the task keeps for its asynchronous callbacks.
 */
package com.dorreto.paysdk.plugins;

import android.content.Context;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.httpclient.TextHttpResponseHandler;
import com.dorreto.ofa.ui.LoadingDialog;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.view.PaymentDialog;
import com.dorreto.paysdk.view.PaymentView;
import com.dorreto.ofa.log.Logger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VFPayPlugin extends CordovaPlugin {

    private static final String TAG = VFPayPlugin.class.getSimpleName();

    // 事件
    private static final String ACTION_PAY = "pay";
    private static final String ACTION_VERIFY_PAY_PASSWORD = "verifyPayPassword";

    // 错误码

    public static final int OK = 200;
    /**
     * 网络错误
     */
    public static final int ERROR_CODE_NETWORK = 100;
    /**
     * 异常错误
     */
    public static final int ERROR_CODE_EXCEPTION = 101;
    /**
     * 用户取消
     */
    public static final int ERROR_CODE_USER_CANCEL = 102;
    /**
     * 非法参数
     */
    public static final int ERROR_CODE_INVALID_ARGS = 103;
    /**
     * 重复请求
     */
    public static final int ERROR_CODE_REPEAT_REQUEST = 104;


    /**
     * Non-null from task start until onFinish or a user cancel. The inner task sets it back to
     * null, which is why VerifyPayPwdTask is a non-static inner class.
     */
    private VerifyPayPwdTask mVerifyPayPwdTask;

    /**
     * Returns true for every action, including null, so Cordova never reports an unknown action.
     * Errors reach the caller through callbackContext instead.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action == null) {
            return true;
        }
        if (action.equals(ACTION_PAY)) {

        } else if (action.equals(ACTION_VERIFY_PAY_PASSWORD)) {

            // Any exception here is reported as ERROR_CODE_EXCEPTION. For example,
            // args.getJSONObject throws JSONException when index 0 is missing or is not an object.
            try {
                if (mVerifyPayPwdTask == null) {

                    JSONObject parameter = args.getJSONObject(0);

                    if (!checkArgs(parameter, false)) {
                        callbackContext.error(ERROR_CODE_INVALID_ARGS);
                    } else {
                        mVerifyPayPwdTask = new VerifyPayPwdTask(webView.getContext(), args.getJSONObject(0), callbackContext);
                        mVerifyPayPwdTask.execute();
                    }

                } else {
                    // A task is still pending, so this request is rejected and the pending one
                    // carries on untouched.
                    callbackContext.error(ERROR_CODE_REPEAT_REQUEST);
                }
            } catch (Exception e) {
                callbackContext.error(ERROR_CODE_EXCEPTION);
            }
        }
        return true;
    }

    private boolean checkArgs(JSONObject parameter, boolean isPay) {
        return true;
    }

    /**
     * Holds the context, parameters and callback of one verification, so the dialog and HTTP
     * listeners can use them after execute has returned.
     */
    private class VerifyPayPwdTask {

        Context mContext;

        JSONObject mParameter;

        CallbackContext mCallbackContext;

        private VerifyPayPwdTask(Context context, JSONObject parameter, CallbackContext callbackContext) {
            this.mContext = context;
            this.mParameter = parameter;
            this.mCallbackContext = callbackContext;
        }

        /**
         * Only shows the dialog; all further work runs in the listener callbacks. The loading
         * dialog is created up front so the HTTP handler can show and hide it.
         */
        public void execute() {
            final LoadingDialog loadingDialog = new LoadingDialog(mContext);
            final PaymentDialog dialog = new PaymentDialog(mContext);
            dialog.setOnStatusChangeListener(new PaymentView.OnStatusChangeListener() {
                @Override
                public void onSelectPaymentMode() {

                }

                @Override
                public void onInputComplete(final VFEncryptData encryptData) {
                    dialog.dismiss();
                    VFinHttpClient httpClient = VFinHttpClient.getInstance();
                    RequestParams params = new RequestParams();
                    params.put("pwd", encryptData.getCiphertext());

                    // optString yields an empty string when orderId is absent, so the request is
                    // still posted.
                    String orderId = mParameter.optString("orderId");
                    params.put("orderId", orderId);

                    httpClient.post(mContext, null, params, new TextHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            loadingDialog.show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            Logger.i("ServiceInvoker", "response : " + responseString);

                            // The body must parse to a JSON object, which is passed to success.
                            // Malformed JSON becomes ERROR_CODE_EXCEPTION.
                            try {
                                JSONTokener jsonTokener = new JSONTokener(responseString);
                                JSONObject data = (JSONObject) jsonTokener.nextValue();
                                mCallbackContext.success(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mCallbackContext.error(ERROR_CODE_EXCEPTION);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Every HTTP failure is reported as ERROR_CODE_EXCEPTION, whatever its
                            // status code.
                            mCallbackContext.error(ERROR_CODE_EXCEPTION);
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                            // Clearing the guard here lets the next verifyPayPassword call start a
                            // new task.
                            mVerifyPayPwdTask = null;
                        }
                    });

                }

                @Override
                public void onUserCanel() {
                    // A cancel ends the task without any request, so onFinish never runs; the
                    // guard must be cleared here instead.
                    mCallbackContext.error(ERROR_CODE_USER_CANCEL);
                    mVerifyPayPwdTask = null;
                    dialog.dismiss();

                }
            });
            dialog.show();
        }

    }
}
