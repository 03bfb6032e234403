/*
 * Submits the transfer-to-bank-card application. The card and payee details come from the info
 * bundle stored by Transfer2CardVouTaskImpl, and the voucher id from the VoucherResultInfo it
 * saved; the encrypted pay password and the request and trade tickets are also read from
 * SDKDataManager. All of them are posted in one SecurityRequestParams request. A status above 0
 * marks success and finishes the task. A zero or negative status, a server error or a network
 * failure each store a TRANSFER result with a code and message, then finish the task as not
 * succeeded.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.os.Bundle;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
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

/**
 * 转账相关流程的任务：申请转账
 */
public class Transfer2CardPayTaskImpl extends AbstractTask {

    /**
     * Read at start rather than in the constructor, so it reflects the param held when the task
     * actually runs.
     */
    private VFPayParam mParam;
    /**
     * Stays false unless the server answers with a status above 0.
     */
    private boolean isSuccess;
    private final String TRANSFER_FAIL = "转账失败!";
    public Transfer2CardPayTaskImpl(EngineContext enginContext) {
        super(enginContext);
    }

    @Override
    protected void startTaskDelegate() {
        // The progress shown here is hidden again in each of the three callbacks.
        mContext.getCurrentActivity().showProgress();
        mParam = SDKDataManager.getInstance().getParam();
        // Must already be set; Transfer2CardVouTaskImpl stores it on event 800. Bundle.getString
        // returns null for an absent key, and that null is what gets put.
        Bundle infoBundle = SDKDataManager.getInstance().getInfoBundle();
        VFinHttpClient mClient = VFinHttpClient.getInstance();
        // Must be non-null. Only its ciphertext is sent, and it goes in through putData1 rather
        // than put.
        VFEncryptData paypwd = SDKDataManager.getInstance().getEncryptDataResult();

        // The voucher id comes from this object, saved by the voucher task on its success.
        VoucherResultInfo info = SDKDataManager.getInstance().getVoucherResultInfo();
        SecurityRequestParams params = new SecurityRequestParams();
        params.putData1("payPassword", paypwd.getCiphertext());
        // Several bundle keys are sent under different names: bankId becomes bankCode, branchNo
        // becomes branchId, amount becomes bankMoney, name becomes realName and remark becomes
        // note.
        params.put("bankAccountNum", infoBundle.getString("accountNum"));
        params.put("provName", infoBundle.getString("provName"));
        params.put("cityName", infoBundle.getString("cityName"));
        params.put("bankCode", infoBundle.getString("bankId"));
        params.put("bankName", infoBundle.getString("bankName"));
        params.put("branchId", infoBundle.getString("branchNo"));
        params.put("branchName", infoBundle.getString("branchName"));
        params.put("bankMoney", infoBundle.getString("amount"));
        params.put("realName", infoBundle.getString("name"));
        params.put("phone", infoBundle.getString("phone"));
        params.put("note", infoBundle.getString("remark"));
        // The request ticket is sent as JSON through setData2, alongside the separate
        // encryptTicket trade ticket.
        params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
        params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        params.put("voucherid", info.getVoucherid());
        mClient.post(mContext.getApplicationContext(), Constants.VFApplyTransferTransfer2BankCard, params,
                new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo responseBean,
                            JSONObject response) {
                        mContext.getCurrentActivity().hideProgress();
                        // Only a status above 0 counts as success. For 0 or below, a business
                        // failure is recorded and the task ends.
                        if (responseBean.getStatus() > 0) {
                            isSuccess = true;
                            // The current screen is closed before taskFinished hands control on.
                            mContext.getCurrentActivity().animFinish();
                            // 进入下一个任务
                            taskListener.taskFinished(Transfer2CardPayTaskImpl.this);

                        } else {
                            // On a business failure the screen is not closed, unlike the success
                            // and network-failure paths.
                            extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), TRANSFER_FAIL);
                            taskListener.taskFinished(Transfer2CardPayTaskImpl.this);
                        }

                    }

                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        mContext.getCurrentActivity().hideProgress();
                        // The server's own error code and message are passed straight into the
                        // result.
                        extractResult(error.getCode(), error.getMessage());
                        taskListener.taskFinished(Transfer2CardPayTaskImpl.this);
                        // 返回两级
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        mContext.getCurrentActivity().hideProgress();
                        // The message is built from the HTTP status and the throwable, under the
                        // network error code.
                        extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),HttpFailureUtils.returnFailureInfo(statusCode,throwable));
                        taskListener.taskFinished(Transfer2CardPayTaskImpl.this);
                        // Here the screen closes after taskFinished, the reverse of the order used
                        // on success.
                        mContext.getCurrentActivity().animFinish();
                    }
                });
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        super.onEvent(event, bundle);

    }

    @Override
    public boolean isSucceed() {
        return this.isSuccess;
    }

    private void extractResult(int code, String msg) {
        VFSDKResultModel rst = new VFSDKResultModel();
        // Always tagged as TRANSFER. No order id is set, so it stays whatever VFSDKResultModel
        // defaults to.
        rst.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
        rst.setResultCode(code);
        rst.setMessage(msg);
        setResultData(rst);
    }
}
