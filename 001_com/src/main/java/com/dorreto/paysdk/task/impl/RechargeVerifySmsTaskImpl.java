/*
 * Confirms a recharge with the SMS code the user types in. Starting the task opens the SMS
 * verification screen. When event 107 arrives with a "msgCode" entry, the code is posted along
 * with the user id, the token and the ticket from the apply result held in SDKDataManager. Each
 * response callback hides the progress indicator, stores a recharge result model through
 * extractResult and tells taskListener the task has finished. The callbacks differ only in which
 * screens they open or close afterwards, and isSucceed reports the flag written from the
 * confirmation status.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFRechargeSuccessActivity;
import com.dorreto.paysdk.activity.VFSmsVerificationActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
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
 * 充值短信验证
 *
 */
public class RechargeVerifySmsTaskImpl extends AbstractTask {
    
    /**
     * Message stored in the result model when the confirmation status is above zero.
     */
    private final String RECHARGE_SUCCESS = "充值成功!";
    /**
     * Message stored when the server answers but the status is zero or below.
     */
    private final String RECHARGE_FAIL = "充值失败!";
    
    /**
     * Caller parameters read from SDKDataManager at construction; they supply the uid and token of
     * the confirm request.
     */
    private VFPayParam mParam;
    /**
     * Only onSuccess writes this flag; errors and network failures leave it at its initial false.
     */
    private boolean isSuccess;
    
    /**
     * Read when event 107 arrives, so it holds whatever apply result was last stored in
     * SDKDataManager; its ticket links this confirmation to that apply request.
     */
    private ApplyResultInfo resultInfo;
    
    public RechargeVerifySmsTaskImpl(EngineContext context) {
        super(context);
        mParam = SDKDataManager.getInstance().getParam();
    }
    
    @Override
    protected void startTaskDelegate() {
        // The screen is started from the application context, and the slide animation is then
        // applied to whichever activity is current.
        Intent intent = new Intent(mContext.getApplicationContext(),
                VFSmsVerificationActivity.class);
        mContext.startActivity(intent);
        mContext.getCurrentActivity()
                .overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
    }
    
    @Override
    public void onEvent(int eventCode, Bundle bundle) {
         // Only event 107 is handled; any other code sends no request and does not finish the
         // task.
         if (eventCode == 107) {
        resultInfo = SDKDataManager.getInstance().getApplyInfo();
        String msgCode = bundle.getString("msgCode");
        
        // Progress is shown before the request and hidden first thing in each of the three
        // callbacks.
        mContext.getCurrentActivity().showProgress();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        // The ticket is sent as its String.valueOf text, so a ticket of 42 goes out as "42".
        params.put("ticket", String.valueOf(resultInfo.getTicket()));
        params.put("msgcode", msgCode);
        httpClient.post(mContext.getApplicationContext(), Constants.VFConfirmCharge, params,
                new VFinResponseHandler<ResultInfo>(ResultInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            ResultInfo responseBean, JSONObject response) {
                        // The flag is written before taskListener is called below, so isSucceed
                        // already reflects this response when the listener runs.
                        isSuccess = responseBean.getStatus() > 0;
                        mContext.getCurrentActivity().hideProgress();
                        // A status above zero counts as confirmed. Order: set the result, notify
                        // the listener, open the success screen, then close the SMS screen. Any
                        // other status ends the task as a business failure.
                        if (responseBean.getStatus() > 0) {
                            extractResult(VFPayCodeEnum.OK.getPayCode(), RECHARGE_SUCCESS);
                            taskListener.taskFinished(RechargeVerifySmsTaskImpl.this);
                            Intent intent = new Intent(mContext.getApplicationContext(),
                                    VFRechargeSuccessActivity.class);
                            mContext.startActivity(intent);
                            mContext.getCurrentActivity().overridePendingTransition(
                                    R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
                            mContext.getCurrentActivity().finish();
                        } else {
                            extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), RECHARGE_FAIL);
                            taskListener.taskFinished(RechargeVerifySmsTaskImpl.this);
                        }

                    }
                    
                    @Override
                    public void onError(int statusCode, Header[] headers,
                            ResponseError error) {
                        // A server-reported error passes its own code and message into the result,
                        // closes the current screen and then calls the current engine's
                        // finishAllActivity.
                        mContext.getCurrentActivity().hideProgress();
                        extractResult(error.getCode(), error.getMessage());
                        taskListener.taskFinished(RechargeVerifySmsTaskImpl.this);
                        mContext.getCurrentActivity().finish();
                        EngineFactory.getCurrentEngine().finishAllActivity();
                    }
                    
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                            Throwable throwable) {
                        // A network failure records the network error code with a message built
                        // from the status code and throwable; unlike onError, it closes no screen.
                        mContext.getCurrentActivity().hideProgress();
                        extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
                                HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                        taskListener.taskFinished(RechargeVerifySmsTaskImpl.this);
                    }
                });

        }

    }
    
    @Override
    public boolean isSucceed() {
        return isSuccess;
    }
    
    /**
     * Tags the model with the recharge trade type and hands it to setResultData; every callback
     * calls this before taskFinished.
     */
    private void extractResult(int resultCode, String message) {
        VFSDKResultModel resultModel = new VFSDKResultModel();
        resultModel.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        setResultData(resultModel);
    }
}
