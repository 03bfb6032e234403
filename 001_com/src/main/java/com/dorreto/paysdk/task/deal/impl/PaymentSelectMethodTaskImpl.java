/*
 * Drives the payment-method selection step. On start it asks the server whether credit pay is
 * permitted for the current voucher, and passes the yes/no answer to the current activity as the
 * isCreditPaySupported bundle flag; an error or a network failure is reported as not supported.
 * The activity then reports the user's choice back through onEvent. Code 800 merges the submitted
 * bundle into the info bundle shared through SDKDataManager and finishes the task as a success.
 * Code 10001 closes all activities and finishes with a need-recharge result.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.AddWithdrawBankInfo;
import com.dorreto.paysdk.bean.CreditPayPermit;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;
import com.solnorix.track.Tracker;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *
 * 功能，该类是选择支付方式流程的任务：选择支付成功；选择充值
 *
 */
public class PaymentSelectMethodTaskImpl extends AbstractTask {
    /**
     * Captured once in the constructor. Supplies the user id, token and voucher info for the
     * request, and the trade type for extractResult.
     */
    private VFPayParam mParam;
    private AddWithdrawBankInfo withdrawInfo;
    /**
     * Returned by isSucceed. Set true by an answered permit check and by event 800, and set false
     * by event 10001. Error and failure callbacks leave it unchanged.
     */
    private boolean isSuccess;
    /**
     * Message stored in the result when event 10001 ends the task.
     */
    private final static String NEED_RECHARGE = "余额不足，需要充值";

    public PaymentSelectMethodTaskImpl(EngineContext engineContext) {
        super(engineContext);
        mParam = SDKDataManager.getInstance().getParam();
    }

    @Override
    protected void startTaskDelegate() {
        // The progress shown here is hidden again in each of the three callbacks below.
        mContext.getCurrentActivity().showProgress();
        final VFinHttpClient mClient = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        // 判断是否是外部交易号
        if (!mParam.isOuterTradeNo()) {
            params.put("voucherid", mParam.getPayVouInfo().getVoucherId());
        } else {
            params.put("outertradeNo", mParam.getPayVouInfo().getVoucherId());
        }
        params.put("source", mParam.getPayVouInfo().getSource());

        mClient.post(mContext.getApplicationContext(),Constants.VFCheckCreditPayPermit, params, new VFinResponseHandler<CreditPayPermit>(
                CreditPayPermit.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CreditPayPermit responseBean, JSONObject response) {
                mContext.getCurrentActivity().hideProgress();
                // True means the check got an answer, not that credit pay is allowed; a "N" answer
                // still lands here.
                isSuccess = true;
                Bundle bundle = new Bundle();
                // Only the exact string "Y" enables credit pay, so "N" or "y" give false. The
                // value must be non-null, since equals is called on it.
                boolean isSupported = responseBean.isCreditPay().equals("Y")? true: false;
                bundle.putBoolean("isCreditPaySupported", isSupported);
                mContext.getCurrentActivity().updateActivity(bundle);
            }
            
            @Override
            public void onError(int statusCode, Header[] headers, ResponseError error) {
                // A server error is turned into "not supported" so the selection screen still gets
                // a flag to act on.
                mContext.getCurrentActivity().hideProgress();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCreditPaySupported", false);
                mContext.getCurrentActivity().updateActivity(bundle);
                // A failure event is recorded under wallet_pay_v2, tagged with this task's name.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("task_name", "PaymentSelectMethodTask");
                Tracker.getInstance().trackEvent("wallet_pay_v2", "failed", map);
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure gets the same handling as a server error: flag false plus a
                // tracked failure.
                mContext.getCurrentActivity().hideProgress();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCreditPaySupported", false);
                mContext.getCurrentActivity().updateActivity(bundle);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("task_name", "PaymentSelectMethodTask");
                Tracker.getInstance().trackEvent("wallet_pay_v2", "failed", map);
            }
        });
    }

    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        super.onEvent(eventCode, bundle);
        if (eventCode == 800) { // 点击支付按钮
            this.isSuccess = true;
            // The current activity may be gone by the time the click arrives, so both progress
            // calls are null-guarded.
            if(mContext.getCurrentActivity()!=null){
                mContext.getCurrentActivity().showProgress();
            }
            // If nothing is stored yet, the incoming bundle itself becomes the info bundle.
            // Otherwise its keys overwrite matching keys in the stored one. Example: stored
            // {amount}, incoming {amount, method} gives the new amount plus method.
            Bundle infoBundle = SDKDataManager.getInstance().getInfoBundle();
            if (infoBundle == null) {
                SDKDataManager.getInstance().setInfoBundle(bundle);
            } else {
                // 合并到已有的数据中
                infoBundle.putAll(bundle);
            }
            
            // taskFinished runs before the progress is hidden.
            taskListener.taskFinished(this);
            if(mContext.getCurrentActivity()!=null){
                mContext.getCurrentActivity().hideProgress();
            }
        } else if (eventCode == 10001) { // 金额不足，需要充值
            this.isSuccess = false;
            // All activities are closed first, so no screen is left over before the result is
            // handed back.
            EngineFactory.getCurrentEngine().finishAllActivity();
            // The result has no order id because nothing was paid.
            extractResult(VFPayCodeEnum.NEED_RECHARGE.getPayCode(),
            		NEED_RECHARGE, null);
            taskListener.taskFinished(this);                
        }
    }

    @Override
    public boolean isSucceed() {
        return this.isSuccess;
    }

    private void extractResult(int code, String msg, String orderId) {
        VFSDKResultModel rst = new VFSDKResultModel();

        // A trade type of 3 maps to TRANSFER, and any other value maps to WITHDRAW; for example, 2
        // gives WITHDRAW.
        if (mParam.getTradeType() == 3) {
            rst.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
        } else {
            rst.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
        }

        rst.setResultCode(code);
        rst.setMessage(msg);
        rst.setOrderId(orderId);

        setResultData(rst);
    }
}
