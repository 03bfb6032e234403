/*
 * Posts the current voucher to the VFVouPay endpoint and, when the response status is positive,
 * stores the derived voucher and payment-mode data in SDKDataManager for the later payment step.
 * startTaskDelegate shows progress and builds the request from the VFPayParam captured at
 * construction. Every callback hides progress first. A positive status sets isSuccess, saves the
 * data and reports the task finished. A non-positive status, a server error or a network failure
 * instead records a VFSDKResultModel, closes the current activity, reports the task finished,
 * marks the engine back to the previous task and logs a failure event.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.bean.PayVoucherInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.utils.Utils;
import com.solnorix.track.Tracker;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

// 提交支付凭证并保存支付信息
public class PaymentVouTaskImpl extends AbstractTask {

    /**
     * Becomes true on a success callback whose response carries a positive status; other
     * callbacks leave it false.
     */
    private boolean isSuccess;

    /**
     * Captured once in the constructor, so if SDKDataManager later holds a different param object,
     * this task still uses the old one.
     */
    private VFPayParam mParam;

    public PaymentVouTaskImpl(EngineContext context) {
        super(context);
        mParam = SDKDataManager.getInstance().getParam();
    }

    @Override
    protected void startTaskDelegate() {
        mContext.getCurrentActivity().showProgress();
        VFinHttpClient client = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        // isOuterTradeNo only picks the parameter name: the same getVoucherId value is sent either
        // as voucherid or as outertradeNo.
        if (!mParam.isOuterTradeNo())
            params.put("voucherid", mParam.getPayVouInfo().getVoucherId());
        else
            params.put("outertradeNo", mParam.getPayVouInfo().getVoucherId());
        params.put("source", mParam.getPayVouInfo().getSource());
        client.post(mContext.getApplicationContext(), Constants.VFVouPay,
                params, new VFinResponseHandler<VoucherResultInfo>(
                        VoucherResultInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            VoucherResultInfo responseBean,
                            JSONObject response) {
                        mContext.getCurrentActivity().hideProgress();
                        // Only a positive status stores the voucher data and counts as
                        // success; any other status follows the failure steps.
                        if (responseBean.getStatus() > 0) {
                            isSuccess = true;
                            // Stores the voucher id returned in the response, not the one that was
                            // sent, and the payment actions later read this stored value.
                            savePayentMoney(responseBean.getPayVoucherid());
                            // The data is saved before taskFinished, so code that runs from that
                            // callback can already read the voucher from SDKDataManager, and
                            // isSucceed already returns true.
                            PaymentVouTaskImpl.this.taskListener
                                    .taskFinished(PaymentVouTaskImpl.this);
                        } else {
                            // Keeps only the status code, with an empty message, because this
                            // response carries no error text.
                            extractResult(responseBean.getStatus(), "");
                            mContext.getCurrentActivity().finish();
                            PaymentVouTaskImpl.this.taskListener
                                    .taskFinished(PaymentVouTaskImpl.this);
                            // The result is set before the activity closes and the listener is
                            // told, so the finished task already holds it. The same steps repeat
                            // in onError and onFailure.
                            EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                            HashMap<String,Object> taskArgs = new HashMap<>();
                            taskArgs.put("task_name","PaymentVouTask");
                            Tracker.getInstance().trackEvent("wallet_pay_v2","failed",taskArgs);
                        }
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers,
                            ResponseError errorResp) {
                        mContext.getCurrentActivity().hideProgress();
                        // Uses the server's own code and message, unlike the network case below.
                        extractResult(errorResp.getCode(),
                                errorResp.getMessage());
                        mContext.getCurrentActivity().finish();
                        PaymentVouTaskImpl.this.taskListener
                                .taskFinished(PaymentVouTaskImpl.this);
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        HashMap<String,Object> taskArgs = new HashMap<>();
                        taskArgs.put("task_name","PaymentVouTask");
                        Tracker.getInstance().trackEvent("wallet_pay_v2","failed",taskArgs);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String errorMessage, Throwable error) {
                        mContext.getCurrentActivity().hideProgress();
                        // A transport failure always maps to ERROR_CODE_NETWORK, with text built
                        // from the HTTP status and the thrown error.
                        extractResult(
                                VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
                                HttpFailureUtils.returnFailureInfo(
                                        statusCode, error));
                        mContext.getCurrentActivity().finish();
                        PaymentVouTaskImpl.this.taskListener
                                .taskFinished(PaymentVouTaskImpl.this);
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        HashMap<String,Object> taskArgs = new HashMap<>();
                        taskArgs.put("task_name","PaymentVouTask");
                        Tracker.getInstance().trackEvent("wallet_pay_v2","failed",taskArgs);
                    }
                });
    }

    /**
     * Returns false while the request is pending and after any failure path.
     */
    @Override
    public boolean isSucceed() {
        return this.isSuccess;
    }

    /**
     * Builds the VoucherInfo that the payment actions read. balanceMoney and bankMoney get the
     * same formatted pay amount. The payment-mode label shows the formatted withdraw limit, or
     * 钱包余额:0.00元 when no PaymentLimit is stored. A PayVoucherInfo with instid "wallet" and the
     * same label is stored alongside it.
     */
    private void savePayentMoney(String voucherid) {
        PaymentLimit paymentLimit = SDKDataManager.getInstance()
                .getPaymentLimit();
        VoucherInfo voucherInfo = new VoucherInfo();
        voucherInfo.setPayee(mParam.getPayVouInfo().getPayee());
        voucherInfo.setBalanceMoney(Utils.formatMoney(mParam.getPayVouInfo()
                .getPayMoney()));
        voucherInfo.setBankMoney(Utils.formatMoney(mParam.getPayVouInfo()
                .getPayMoney()));
        voucherInfo.setVoucherid(voucherid);
        String paymentMode = "";
        if (paymentLimit != null) {
            paymentMode = "钱包余额:"
                    + Utils.formatMoney(paymentLimit.getWithdrawLimit()) + "元";
        } else {
            paymentMode = "钱包余额:0.00元";
        }
        voucherInfo.setPaymentMode(paymentMode);
        SDKDataManager.getInstance().setBalance("true");
        SDKDataManager.getInstance().setVoucherInfo(voucherInfo);

        PayVoucherInfo payVoucherInfo = new PayVoucherInfo();
        payVoucherInfo.setPaymentMode(paymentMode);
        payVoucherInfo.setInstid("wallet");
        SDKDataManager.getInstance().setPayVoucherInfo(payVoucherInfo);
    }

    /**
     * Every failure path calls this before finishing, so the result model is in place when
     * taskFinished runs.
     */
    private void extractResult(int code, String message) {
        VFSDKResultModel resultData = new VFSDKResultModel();
        resultData.setResultCode(code);
        resultData.setMessage(message);
        super.setResultData(resultData);
    }

}
