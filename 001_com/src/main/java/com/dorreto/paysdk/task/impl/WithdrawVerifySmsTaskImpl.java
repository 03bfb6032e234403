/*
 * Asks the user for the SMS code and confirms the withdrawal with it. Starting the task opens the
 * SMS verification screen with a slide transition. Event 107 posts the code together with the
 * ticket from the ApplyResultInfo that an earlier step stored in SDKDataManager. A positive reply
 * records success, notifies the listener, opens the transfer result screen and closes the engine's
 * activities. Failures are turned into withdraw-type result models before the listener is told.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFSmsVerificationActivity;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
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
 * 提现输入校验码 # WithdrawVerifySmsTaskImpl
 *
 */
public class WithdrawVerifySmsTaskImpl extends AbstractTask {
    /**
     * Compared with ResponseError.getErrorCode() in onError to choose how a server error is
     * handled.
     */
    private final String ILLEGAL_SIGN = "ILLEGAL_SIGN";

    private final String ILLEGAL_ARGUMENT = "ILLEGAL_ARGUMENT";

    private final String WITHDRAW_SUCCESS = "提现成功!";
    private final String WITHDRAW_FAIL = "提现失败!";
    private VFPayParam mParam = SDKDataManager.getInstance().getParam();

    private boolean isSuccess;
    /**
     * Refreshed from SDKDataManager on every event, so its ticket is the one from the latest apply
     * step.
     */
    private ApplyResultInfo resultInfo;

    public WithdrawVerifySmsTaskImpl(EngineContext context) {
        super(context);
    }

    @Override
    protected void startTaskDelegate() {
        Intent intent = new Intent(mContext.getApplicationContext(), VFSmsVerificationActivity.class);
        mContext.startActivity(intent);
        mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
    }

    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        // Event 107 needs apply info to be stored already; if it is null, the getTicket call below
        // throws.
        resultInfo = SDKDataManager.getInstance().getApplyInfo();

        switch (eventCode) {
        case 107:
            // The entered code arrives under msgCode and is sent as authCode without any local
            // check.
            String authCode = bundle.getString("msgCode");
            // 展示等待界面
            mContext.getCurrentActivity().showProgress();
            // 调用API，进行提现动作
            VFinHttpClient httpClient = VFinHttpClient.getInstance();
            RequestParams params = new RequestParams();
            params.put("uid", mParam.getUserId());
            params.put("token", mParam.getToken());
            // The ticket is sent as text through String.valueOf.
            params.put("ticket", String.valueOf(resultInfo.getTicket()));
            params.put("authCode", authCode);
            httpClient.post(mContext.getApplicationContext(), Constants.VFConfirmWithdraw, params,
                    new VFinResponseHandler<ResultInfo>(ResultInfo.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, ResultInfo responseBean, JSONObject response) {
                            mContext.getCurrentActivity().hideProgress();
                            // A null bean or a status of zero or less is treated as a business
                            // failure with the generic fail message.
                            if (responseBean != null && responseBean.getStatus() > 0) {
                                // Set only when the reply confirms the withdrawal.
                                isSuccess = true;
                                extractResult(VFPayCodeEnum.OK.getPayCode(), WITHDRAW_SUCCESS);
                                // The listener is notified first; after that the result screen is
                                // opened, the current activity is finished, and all engine
                                // activities are closed.
                                taskListener.taskFinished(WithdrawVerifySmsTaskImpl.this);
                                Intent intent = new Intent(mContext.getApplicationContext(), VFTransferResultActivity.class);
                                mContext.startActivity(intent);
                                mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
                                mContext.getCurrentActivity().finish();

                                EngineFactory.getCurrentEngine().finishAllActivity();

                            } else {
                                extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), WITHDRAW_FAIL);
                                taskListener.taskFinished(WithdrawVerifySmsTaskImpl.this);
                            }
                        }

                        @Override
                        public void onError(int statusCode, Header[] headers, ResponseError error) {
                            mContext.getCurrentActivity().hideProgress();
                            // The error code is logged before it is checked, so the log line also
                            // shows a null or empty code.
                            Logger.e("errorde: ---> " + error.getErrorCode());
                            if (TextUtils.isEmpty(error.getErrorCode())) {
                                return;
                            }
                            // The two codes are checked by separate if statements, but since they
                            // differ, at most one branch runs for a given error.
                            if (error.getErrorCode().equals(ILLEGAL_SIGN)) {
                                extractResult(error.getCode(), error.getMessage());
                                taskListener.taskFinished(WithdrawVerifySmsTaskImpl.this);
                            }
                            // For an illegal argument, unlike an illegal signature, the current
                            // activity and all engine activities are also closed after the result
                            // is reported.
                            if (error.getErrorCode().equals(ILLEGAL_ARGUMENT)) {
                                extractResult(error.getCode(), error.getMessage());
                                taskListener.taskFinished(WithdrawVerifySmsTaskImpl.this);
                                mContext.getCurrentActivity().finish();
                                EngineFactory.getCurrentEngine().finishAllActivity();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            mContext.getCurrentActivity().hideProgress();
                            // Transport failures use the network error code, with a message built
                            // from the HTTP status and the exception.
                            extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
                                    HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                            taskListener.taskFinished(WithdrawVerifySmsTaskImpl.this);
                        }
                    });
            break;
        // Every event other than 107 is ignored.
        default:
            break;
        }
    }

    @Override
    public boolean isSucceed() {
        // True only after a confirmed withdrawal reply; every other outcome leaves it false.
        return isSuccess;
    }

    /**
     * 组装VFSDKResultModel对象
     */
    private void extractResult(int resultCode, String message) {
        // 构造sdk返回结果
        VFSDKResultModel resultModel = new VFSDKResultModel();
        // Each result is tagged as a withdrawal and stored on the base task through setResultData
        // before taskFinished is called.
        resultModel.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        super.setResultData(resultModel);
    }
}
