/*
 * Sets the user's payment password. Starting the task passes the current activity a bundle that
 * carries the no-password alert text and asks it to jump to the next screen. When
 * VFSetPaymentPwdActivity.SetPasswordCode arrives, the encrypted password in "encryptResult" is
 * posted with the request ticket, the trade ticket, the user id and the token; event 101 instead
 * ends the task as a user cancel. Each outcome (success, rejected status, server error, network
 * failure or cancel) sets isSuccess, stores a result model, notifies taskListener, finishes the
 * current activity and passes it to the engine's activityFinish, in that order.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.VFSetPaymentPwdActivity;
import com.dorreto.paysdk.bean.ResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class SetPaymentPwdTaskImpl extends AbstractTask {
    
    private VFPayParam mParam;
    
    /**
     * Alert text placed in the start bundle; the other three messages go into result models.
     */
    private final String NO_SET_PAY_PASSWORD = "您还没有设置支付密码!";
    private final String SET_PAY_PASSWORD_SUCCESS = "支付密码设置成功!";
    private final String SET_PAY_PASSWORD_FIAL = "支付密码设置失败!";
    private final String SET_PAY_PASSWORD_CANCEL = "用户取消设置支付密码!";
    /**
     * Set to true only after a response with a non-null body and a status above zero.
     */
    private boolean isSuccess;
    
    public SetPaymentPwdTaskImpl(EngineContext context) {
        super(context);
        mParam = SDKDataManager.getInstance().getParam();
    }
    
    @Override
    protected void startTaskDelegate() {
        // updateActivity on the current activity reads these keys; the flag is always sent as 0.
        Bundle bundle = new Bundle();
        bundle.putBoolean("alertToJumpNextActivity", true);
        bundle.putString("alertString", NO_SET_PAY_PASSWORD);
        bundle.putInt("flag", 0);
        mContext.getCurrentActivity().updateActivity(bundle);
    }
    
    @Override
    public boolean isSucceed() {
        return isSuccess;
    }
    
    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        if (eventCode == VFSetPaymentPwdActivity.SetPasswordCode) {
            mContext.getCurrentActivity().showProgress();
            
            // The password is already encrypted. Only its ciphertext goes into the secured data1
            // part, the request ticket becomes data2, and the remaining values are plain
            // parameters.
            final VFEncryptData encryResult = bundle.getParcelable("encryptResult");
            
            VFinHttpClient client = VFinHttpClient.getInstance();
            SecurityRequestParams params = new SecurityRequestParams();
            params.putData1("paypwd", encryResult.getCiphertext());
            params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
            params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
            params.put("uid", mParam.getUserId());
            params.put("token", mParam.getToken());
            
            client.post(mContext.getApplicationContext(), Constants.VFSetPaymentPwd, params,
                    new VFinResponseHandler<ResultInfo>(ResultInfo.class) {
                        
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                ResultInfo responseBean, JSONObject response) {
                            
                            mContext.getCurrentActivity().hideProgress();
                            // A null body is handled the same as a status of zero or below: both
                            // give the exception error code and the failure message.
                            if (responseBean != null && responseBean.getStatus() > 0) {
                                isSuccess = true;
                                extractResult(VFPayCodeEnum.OK.getPayCode(),
                                        SET_PAY_PASSWORD_SUCCESS);
                                taskListener.taskFinished(SetPaymentPwdTaskImpl.this);
                                // This finish-then-activityFinish pair closes every branch in this
                                // method.
                                mContext.getCurrentActivity().finish();
                                EngineFactory.getCurrentEngine().activityFinish(
                                        mContext.getCurrentActivity());
                            }
                            else {
                                isSuccess = false;
                                extractResult(VFPayCodeEnum.ERROR_CODE_EXCEPTION.getPayCode(),
                                        SET_PAY_PASSWORD_FIAL);
                                taskListener.taskFinished(SetPaymentPwdTaskImpl.this);
                                mContext.getCurrentActivity().finish();
                                EngineFactory.getCurrentEngine().activityFinish(
                                        mContext.getCurrentActivity());
                            }
                        }
                        
                        @Override
                        public void onError(int statusCode, Header[] headers, ResponseError error) {
                            // Server errors pass their own code and message through unchanged
                            // instead of a fixed failure text.
                            isSuccess = false;
                            mContext.getCurrentActivity().hideProgress();
                            extractResult(error.getCode(), error.getMessage());
                            taskListener.taskFinished(SetPaymentPwdTaskImpl.this);
                            mContext.getCurrentActivity().finish();
                            EngineFactory.getCurrentEngine().activityFinish(
                                    mContext.getCurrentActivity());
                        }
                        
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                String responseString, Throwable throwable) {
                            // A transport failure always maps to the network error code; the text
                            // comes from HttpFailureUtils based on the status code and throwable.
                            isSuccess = false;
                            mContext.getCurrentActivity().hideProgress();
                            extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
                                    HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                            taskListener.taskFinished(SetPaymentPwdTaskImpl.this);
                            mContext.getCurrentActivity().finish();
                            EngineFactory.getCurrentEngine().activityFinish(
                                    mContext.getCurrentActivity());
                        }
                    });
        }
        else
            if (eventCode == 101) { // 用户取消设置支付密码
                isSuccess = false;
                extractResult(VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode(),
                        SET_PAY_PASSWORD_CANCEL);
                taskListener.taskFinished(SetPaymentPwdTaskImpl.this);
                mContext.getCurrentActivity().finish();
                EngineFactory.getCurrentEngine().activityFinish(mContext.getCurrentActivity());
            }
    }
    
    /**
     * Only the code and message are set here; unlike the recharge and transfer results, no trade
     * type is attached.
     */
    private void extractResult(int resultCode, String message) {
        VFSDKResultModel resultModel = new VFSDKResultModel();
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        setResultData(resultModel);
    }
    
    public static final int BackToHomeActivity = 111;
}
