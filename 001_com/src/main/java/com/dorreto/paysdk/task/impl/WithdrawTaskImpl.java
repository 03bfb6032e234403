/*
 * Sends a withdrawal request for the voucher the screen submits, then reports the outcome as a
 * withdraw-type result. Starting the task launches no new activity; the current one is only told
 * to update. Event 200 carries the VoucherInfo, which is stored in SDKDataManager, packed with the
 * request and trade tickets and the user credentials, and posted. Each of the three HTTP callbacks
 * hides the progress view and calls taskFinished. Failures first record a result model through
 * extractResult, and isSucceed reflects the status of the last success reply.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 提现任务实现类
 * 
 */
public class WithdrawTaskImpl extends AbstractTask {
    public static final int BackToTaskBindCode = 122;
    private final String WITHDRAW_FAIL = "提现失败!";

    /**
     * False until onSuccess sees a positive status; the error and failure callbacks leave it
     * unchanged.
     */
    private boolean isSuccess;
    /**
     * Read once when the task is built, so credentials replaced in SDKDataManager later are not
     * seen by this task.
     */
    private VFPayParam mParam = SDKDataManager.getInstance().getParam();

    public WithdrawTaskImpl(EngineContext context) {
        super(context);
    }

    @Override
    protected void startTaskDelegate() {
        // The current activity is updated with no data instead of a new activity being started for
        // this step.
        mContext.getCurrentActivity().updateActivity(null);
    }

    @Override
    public void onEvent(int eventCode, Bundle intentParam) {
        switch (eventCode) {
        // Only event 200 is handled; any other code falls through the switch and is ignored. The
        // Bundle must hold a VoucherInfo under withdrawInfo, otherwise withdrawInfo is null and
        // the getBankMoney call throws.
        case 200:
            // 展示等待界面
            mContext.getCurrentActivity().showProgress();
            final VoucherInfo withdrawInfo = (VoucherInfo) intentParam.getParcelable("withdrawInfo");
            // Stored before the request is sent, so SDKDataManager holds this voucher whatever the
            // reply turns out to be.
            SDKDataManager.getInstance().setVoucherInfo(withdrawInfo);
            VFinHttpClient httpClient = VFinHttpClient.getInstance();
            SecurityRequestParams params = new SecurityRequestParams();
            // 需要加密的参数
            params.putData1("bankMoney", withdrawInfo.getBankMoney());
            params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
            params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
            params.put("uid", mParam.getUserId());
            params.put("token", mParam.getToken());
            // The numeric instid is sent as text; for example 3 becomes "3".
            params.put("instid", String.valueOf(withdrawInfo.getInstid()));
            // A null or empty note is sent as an empty string, so the note key is present in every
            // request.
            if (!TextUtils.isEmpty(withdrawInfo.getNote())) {
                params.put("note", withdrawInfo.getNote());
            } else {
                params.put("note", "");
            }
            httpClient.post(mContext.getApplicationContext(), Constants.VFVouWithraw, params,
                    new VFinResponseHandler<VoucherResultInfo>(VoucherResultInfo.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, VoucherResultInfo responseBean,
                                JSONObject response) {
                            // Set from the status: only a positive status counts as success.
                            isSuccess = responseBean.getStatus() > 0;
                            mContext.getCurrentActivity().hideProgress();
                            SDKDataManager.getInstance().setVoucherResultInfo(responseBean);
                            // Only a positive status counts as success; any other status ends the
                            // task as a business failure.
                            if (responseBean.getStatus() > 0) {
                                // The success branch records no result model; only the failure
                                // paths call extractResult before finishing.
                                taskListener.taskFinished(WithdrawTaskImpl.this);
                            } else {
                                extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), WITHDRAW_FAIL);
                                taskListener.taskFinished(WithdrawTaskImpl.this);
                            }
                        }

                        @Override
                        public void onError(int statusCode, Header[] headers, ResponseError error) {
                            mContext.getCurrentActivity().hideProgress();
                            // Server-side errors pass their own code and message through
                            // unchanged.
                            extractResult(error.getCode(), error.getMessage());
                            taskListener.taskFinished(WithdrawTaskImpl.this);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            mContext.getCurrentActivity().hideProgress();
                            // Transport failures use the network error code, with a message built
                            // from the HTTP status and the exception.
                            extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                            taskListener.taskFinished(WithdrawTaskImpl.this);
                        }
                    });
            break;
        }
    }

    @Override
    public boolean isSucceed() {
        return isSuccess;
    }

    /**
     * 组装VFSDKResultModel对象
     */
    private void extractResult(int resultCode, String message) {
        // 构造sdk返回结果
        VFSDKResultModel resultModel = new VFSDKResultModel();
        // Each result from this task is tagged as a withdrawal; setResultData stores it on the
        // base task, and every caller here does this before calling taskFinished.
        resultModel.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
        resultModel.setResultCode(resultCode);
        resultModel.setMessage(message);
        super.setResultData(resultModel);
    }
}
