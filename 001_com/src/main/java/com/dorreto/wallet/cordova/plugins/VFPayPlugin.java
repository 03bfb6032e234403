/*
 * Cordova plugin that lets JavaScript ask the pay SDK to verify the user's pay password for an
 * order. execute handles only the "verifyPayPassword" action, rejects a second request while
 * mVerifyPayPwdTask is set, and otherwise starts a VerifyPayPwdTask. The task fills a VFPayParam
 * from the stored user info, the ticket, and the call's amount and orderId, then calls
 * VFPaySdk.VFCheckPayPwd. Its onFinished callback maps the SDK result to a success string or a
 * numeric error code and clears mVerifyPayPwdTask, which releases the one-at-a-time guard.
 */
package com.dorreto.wallet.cordova.plugins;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.LoadingDialog;
import com.dorreto.paysdk.VFOrder;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.wallet.common.DataManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付插件，用于验证支付密码
 *
 */
public class VFPayPlugin extends CordovaPlugin {

    private final static String TAG = VFPayPlugin.class.getSimpleName();

    private final static String ACTION_PAY = "pay";
    private final static String ACTION_VERIFY_PAY_PASSWORD = "verifyPayPassword";

    /**
     * Sent as an error code when the SDK reports that the user set a pay password, or cancelled
     * setting one, instead of verifying it.
     */
    private static final int SET_PAY_PASSWORD_CODE = 1;

    /**
     * Numeric codes sent to JavaScript through callbackContext.error.
     */
    public static final int ERROR_CODE_EXCEPTION = 101;
    public static final int ERROR_CODE_USER_CANCEL = 102;
    public static final int ERROR_CODE_INVALID_ARGS = 103;
    public static final int ERROR_CODE_REPEAT_REQUEST = 104;
    public static final int ERROR_CODE_NETWORK = 100;


    public static final int OK = 200;

    /**
     * Non-null while a verification is running; set in execute and cleared only in the SDK
     * callback.
     */
    private VerifyPayPwdTask mVerifyPayPwdTask;

    /**
     * Compared verbatim with the SDK result message to tell the password-setting cases apart, so
     * these texts must match the SDK's messages exactly.
     */
    private final String SET_PAY_PASSWORD_SUCCESS = "支付密码设置成功!";
    private final String SET_PAY_PASSWORD_CANCEL = "用户取消设置支付密码!";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any other action, including pay, gets no callback but still returns true.
        if (action != null && !action.equals(ACTION_PAY) && action.equals(ACTION_VERIFY_PAY_PASSWORD)) {
            try {
                if (null == mVerifyPayPwdTask) {
                    JSONObject data = args.getJSONObject(0);
                    if (!checkArgs(data, false)) {
                        callbackContext.error(ERROR_CODE_INVALID_ARGS);
                    } else {
                        this.mVerifyPayPwdTask = new VerifyPayPwdTask(
                                webView.getContext(), args.getJSONObject(0), callbackContext);
                        this.mVerifyPayPwdTask.execute();
                    }
                } else {
                    // A second call made before the first one's SDK callback gets error 104.
                    callbackContext.error(ERROR_CODE_REPEAT_REQUEST);
                }
            } catch (Exception e) {
                // Any exception here, such as getJSONObject failing on a missing first argument,
                // becomes error 101.
                callbackContext.error(ERROR_CODE_EXCEPTION);
            }
        }
        return true;
    }

    private boolean checkArgs(JSONObject data, boolean isPay) {
        return true;

    }

    private class VerifyPayPwdTask {

        Context mContext;
        JSONObject mParameter;
        CallbackContext mCallbackContext;

        private VerifyPayPwdTask(Context context, JSONObject parameter, CallbackContext callbackContext) {
            this.mContext = context;
            this.mParameter = parameter;
            this.mCallbackContext = callbackContext;
        }

        public void execute() {
            VFPayParam payParam = new VFPayParam();
            // Without stored user info, the user id, token and ticket stay unset and the SDK is
            // called anyway.
            if (null != DataManager.getInstance().getUserInfo(mContext)) {
                Logger.d("userInfo: --->" + DataManager.getInstance().getUserInfo(mContext).toString());

                payParam.setUserId(DataManager.getInstance().getUserInfo(mContext).getUid());
                payParam.setToken(DataManager.getInstance().getUserInfo(mContext).getToken());
                payParam.setEncryptTicket(DataManager.getInstance().getEncryptTicket(mContext));
            }


            final LoadingDialog loadingDialog = new LoadingDialog(mContext);

            VFOrder order = new VFOrder();

            // optString gives an empty string for a missing key, so a call without amount or
            // orderId still reaches the SDK.
            order.setAmount(mParameter.optString("amount"));
            order.setOrderId(mParameter.optString("orderId")); // 商户的订单号.
            payParam.setOrder(order);
            payParam.setTradeType(VFTradeTypeEnum.CHECKPAYPWD.getTradeType()); // 交易类型:验证支付密码

            // 调起支付sdk验证支付密码
            VFPaySdk.VFCheckPayPwd((Activity) mContext, payParam, null,
                    new VFPayListener() {

                        @Override
                        public void onFinished(
                                VFSDKResultModel resultModel) {

                            // An OK result whose message is the password-set text reports code 1
                            // through the error callback. Any other OK message passes the SDK's
                            // JSON result to JavaScript as a string.
                            if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()) {
                                if (resultModel.getMessage().equals(SET_PAY_PASSWORD_SUCCESS)) {
                                    Toast.makeText(mContext, SET_PAY_PASSWORD_SUCCESS, Toast.LENGTH_SHORT).show();
                                    mCallbackContext.error(SET_PAY_PASSWORD_CODE);
                                } else {
                                    Logger.e("data: " + resultModel.getJsonResult());
                                    mCallbackContext.success(resultModel.getJsonResult().toString());
                                }
                            } else if (resultModel.getResultCode() == VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode()) {
                                // Business errors go to the success callback with the SDK JSON, so
                                // JavaScript must inspect the payload to tell them apart from a
                                // verified password.
                                Logger.e("支付密码错误次数: " + resultModel.getJsonResult());
                                mCallbackContext.success(resultModel.getJsonResult().toString());
                            } else if (resultModel.getResultCode() == VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode()) {
                                Logger.e("用户主动取消");
                                // A cancel carrying the password-setting cancel text gives code 1;
                                // every other cancel gives 102.
                                if (resultModel.getMessage().equals(SET_PAY_PASSWORD_CANCEL)) {
                                    Logger.e("message: -->" + resultModel.getMessage());
                                    mCallbackContext.error(SET_PAY_PASSWORD_CODE);
                                } else {
                                    mCallbackContext.error(ERROR_CODE_USER_CANCEL);
                                }
                            } else {
                                Logger.e("调用失败...");
                                mCallbackContext.error(ERROR_CODE_EXCEPTION);
                            }
                            // Runs after every branch, closing the dialog and clearing the guard
                            // so the next request is accepted.
                            loadingDialog.dismiss();
                            mVerifyPayPwdTask = null;
                        }
                    });
        }
    }
}
