/*
 * Runs the SMS-code check in recovering a payment password. Starting the task opens
 * VFFoundPayPwdActivity. When that screen sends the VerifySmsode event with a "msgCode" value, the
 * task posts the code, the user id, the token and the ticket stored in SDKDataManager to the
 * VFConfirmPayPwd endpoint. A positive response status records an OK result, reports completion to
 * taskListener and closes the engine's screens. A transport failure records a network error result
 * and reports completion but leaves the screens open. isSuccess starts false, and only a
 * successful response sets it.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFFoundPayPwdActivity;
import com.dorreto.paysdk.bean.ResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 找回支付密码验证短信码TaskImpl
 * 
 * 
 */
public class FoundPayPwdVerifySmsTaskImpl extends AbstractTask {

    /**
     * These messages go into the result model: the success text with the OK code, the failure text
     * with the server's error code.
     */
    private final String FOUND_PWD_SUCCESS = "找回支付密码成功!";
    private final String FOUND_PWD_FAIL = "找回支付密码失败!";
    
    /**
     * Read by isSucceed and written only from the success callback, so it stays false after
     * failures and errors.
     */
    private boolean isSuccess;
    /**
     * Read again from SDKDataManager on each verify event, so the ticket sent is the one stored at
     * that moment.
     */
    private ResultInfo resultInfo;
    private VFPayParam mParam;
    
    public FoundPayPwdVerifySmsTaskImpl(EngineContext mContext) {
        super(mContext);
        
        // The user id and token sent with the request come from this parameter object, taken when
        // the task is built.
        mParam = SDKDataManager.getInstance().getParam();
    }

    @Override
    protected void startTaskDelegate() {
        Intent intent = new Intent(mContext.getApplicationContext(), VFFoundPayPwdActivity.class);
        mContext.startActivity(intent);
        mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
    }
    
    @Override
    public void onEvent(int eventCode, Bundle data) {
        super.onEvent(eventCode, data);
        // Any other event code goes only to the superclass and starts no request.
        if (eventCode == VFFoundPayPwdActivity.VerifySmsode) {
            resultInfo = SDKDataManager.getInstance().getResultInfo();
            
            String msgCode = data.getString("msgCode");
            
            mContext.getCurrentActivity().showProgress();
            VFinHttpClient client = VFinHttpClient.getInstance();
            RequestParams params = new RequestParams();
            params.put("uid", mParam.getUserId());
            params.put("token", mParam.getToken());
            // A missing or empty code is sent as an empty string rather than left out, so the
            // msgcode field is always present.
            params.put("msgcode", TextUtils.isEmpty(msgCode) ? "" : msgCode);
            
            // When no result info is stored, the ticket field is still sent, but empty.
            if (resultInfo!= null) {
                params.put("ticket", resultInfo.getTicket());
            }else {
                params.put("ticket", "");
            }
            
            client.post(mContext.getApplicationContext(), Constants.VFConfirmPayPwd, params, new VFinResponseHandler<ResultInfo>(ResultInfo.class) {
                
                @Override
                public void onSuccess(int statusCode, Header[] headers, ResultInfo responseBean, JSONObject response) {
                    mContext.getCurrentActivity().hideProgress();
                    // Only a status above zero counts as success; a null bean or a status of zero
                    // or less just hides the progress, leaving the task unfinished and the screen
                    // open.
                    if (responseBean != null && responseBean.getStatus() > 0) {
                        isSuccess = true;
                        extractResult(VFPayCodeEnum.OK.getPayCode(), FOUND_PWD_SUCCESS);
                        taskListener.taskFinished(FoundPayPwdVerifySmsTaskImpl.this);
                        
                        mContext.getCurrentActivity().animFinish();
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }
                    
                }
                
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // 网络繁忙
                    mContext.getCurrentActivity().hideProgress();
                    extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                    taskListener.taskFinished(FoundPayPwdVerifySmsTaskImpl.this);
                }
                
                // A server error that carries a message only shows it as a toast and keeps the
                // screen open without finishing the task; an error with no message finishes the
                // task with the server's code and the failure text.
                public void onError(int statusCode, Header[] headers, ResponseError error) {
                    mContext.getCurrentActivity().hideProgress();
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        mContext.getCurrentActivity().showShortToast(error.getMessage());
                    }else {
                        extractResult(error.getCode(), FOUND_PWD_FAIL);
                        taskListener.taskFinished(FoundPayPwdVerifySmsTaskImpl.this);
                        
                        mContext.getCurrentActivity().animFinish();
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }
                }
                
            });
            
        }
    }
    
    @Override
    public boolean isSucceed() {
        return isSuccess;
    }

    /**
     * Wraps the code and message in a result model tagged with the FOUNDPAYPWD trade type and
     * stores it with setResultData.
     */
    private void extractResult(int resultCode, String message) {
        
        VFSDKResultModel sdkResultModel = new VFSDKResultModel();
        
        sdkResultModel.setTradeType(VFTradeTypeEnum.FOUNDPAYPWD.getTradeType());
        
        sdkResultModel.setResultCode(resultCode);
        sdkResultModel.setMessage(message);
        
        setResultData(sdkResultModel);
    }
    
}
