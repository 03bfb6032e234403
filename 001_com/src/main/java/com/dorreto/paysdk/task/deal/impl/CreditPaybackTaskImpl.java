/*
 * Submits a credit payback that can combine balance, credit, points and online-bank amounts. All
 * inputs come from the shared SDKDataManager singleton, which earlier steps must already have
 * filled. startTaskDelegate builds a SecurityRequestParams request from the pay parameters,
 * encrypted password, tickets, chosen amounts and voucher ids, then posts it asynchronously to
 * Constants.VFApplyUnitPay. Each response callback hides the progress indicator, records a PAYMENT
 * result through extractResult and tells the task listener the task is finished. The two error
 * callbacks also call setMarkToPreviousTask twice on the current engine. isSucceed reports the
 * flag that those callbacks or onEvent set.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFOnlineBankActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.PayVoucherInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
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

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 信用还款逻辑处理
 */
public class CreditPaybackTaskImpl extends AbstractTask {

    private final String PAY_SUCCESS = "支付成功!";
    private final String PAY_FAIL = "支付失败!";

    public static final int RchargeVerifySmsCode = 108; // 短信验证
    public static final int SelectPaymentMode = 109; // 选择支付方式
    /**
     * Filled from the shared manager when the task starts, and read for the balance and credit
     * flags and for the balance, credit, point and online-bank value strings.
     */
    private Bundle infoBundle; // 选择的支付信息

    /**
     * Starts false and is set true only by the success callback or by event code 100.
     */
    private boolean isSuccess = false;

    private VoucherInfo voucherInfo;
    private PayVoucherInfo payVoucherInfo;
    private ArrayList<String> vouncherIds;
    
    private VFPayParam mParam;

    public CreditPaybackTaskImpl(EngineContext context) {
        super(context);
    }

    @Override
    protected void startTaskDelegate() {
        // Progress is shown before the request is built, so every callback below has to hide it on
        // its own path.
        mContext.getCurrentActivity().showProgress();
        // The bundle, voucher list and param must already be stored in the manager, because they
        // are dereferenced below without null checks.
        infoBundle = SDKDataManager.getInstance().getInfoBundle();
        vouncherIds = SDKDataManager.getInstance().getVoucherIds();
        mParam = SDKDataManager.getInstance().getParam();

        VFEncryptData vfEncryptData = SDKDataManager.getInstance().getEncryptDataResult();
        String ciphertext = vfEncryptData.getCiphertext();

        VFinHttpClient client = VFinHttpClient.getInstance();
        SecurityRequestParams params = new SecurityRequestParams();
        BigDecimal paymoney = BigDecimal.ZERO;
        // The value is a comma-separated list of amounts, summed exactly with BigDecimal: for
        // example "12.50,7.5" gives 12.50 + 7.5 = 20.00. An empty or non-numeric piece throws
        // NumberFormatException before anything is sent.
        String[] values = mParam.getValue().split(",");
        for(int i=0;i<values.length;i++){
        	paymoney = paymoney.add(new BigDecimal(values[i]));
        }
        params.putData1("payMoney", paymoney);// 订单总的欠款金额

        params.putData1("payPassword", ciphertext);

        params.setData2(SDKDataManager.getInstance().getRequestTicket()
                .toJSONObject());// ticket
        params.put("encryptTicket", SDKDataManager.getInstance()
                .getTradeTicket());// ticket
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        // Bundle.getBoolean returns false for a missing key, so balance and credit are sent only
        // when their flag was stored as true.
        if(infoBundle.getBoolean("balancePay")){
        	params.put("balance", infoBundle.getString("balancePayValue"));// 余额支付
        }
        
        if(infoBundle.getBoolean("creditPay")){
        	params.put("credit", infoBundle.getString("creditPayValue"));// 信用卡支付
        }
        // These three values are put unconditionally, and Bundle.getString yields null for a key
        // that was never stored.
        params.put("integral", infoBundle.getString("pointPayValue"));// 积分支付金额
        params.put("bankMoney", infoBundle.getString("onbankPayValue"));// 网上银行
        params.put("instid", infoBundle.getString("onbankInstId"));

        // Joins the ids with commas and then drops the last character, so ["a","b"] becomes "a,b,"
        // and then "a,b". This relies on the list holding at least one id.
        StringBuilder sb = new StringBuilder();
        for (String s : vouncherIds) {
            sb.append(s + ",");
        }
        String input = sb.toString();
        input = input.substring(0, input.length() - 1);
        params.put("voucherids", input);

        client.post(mContext.getApplicationContext(), Constants.VFApplyUnitPay,
                params, new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo response, JSONObject responseString) {
                        // The result is stored before taskFinished so the listener can read it,
                        // and animFinish closes the current screen only on this success path.
                        mContext.getCurrentActivity().hideProgress();
                        isSuccess = true;
                        extractResult(VFPayCodeEnum.OK.getPayCode(), PAY_SUCCESS, null);
                        mContext.getCurrentActivity().animFinish();
                        taskListener.taskFinished(CreditPaybackTaskImpl.this);
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        mContext.getCurrentActivity().hideProgress();
                        isSuccess = false;
                        // Server-reported errors keep the server's own code and message as the
                        // task result.
                        extractResult(error.getCode(), error.getMessage(), null);
                        taskListener.taskFinished(CreditPaybackTaskImpl.this);
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        mContext.getCurrentActivity().hideProgress();
                        isSuccess = false;
                        // Transport failures use the network error code, with text built from the
                        // HTTP status code and the exception.
                        extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK
                                .getPayCode(), HttpFailureUtils
                                .returnFailureInfo(statusCode, throwable), null);
                        taskListener.taskFinished(CreditPaybackTaskImpl.this);
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                        EngineFactory.getCurrentEngine().setMarkToPreviousTask();
                    }
                });

    }

    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        // Event code 100 ends the task as a success with its own message, separately from the HTTP
        // callbacks. Any other code is ignored here.
        if (eventCode == 100) {
            isSuccess = true;
            extractResult(VFPayCodeEnum.OK.getPayCode(), "支付结束", null);
            taskListener.taskFinished(this);
        }
    }

    private void jump2OnlineBankPay(ApplyResultInfo responseBean) {
        String url = responseBean.getBankFormUrl();
        Intent vfBankIntent = new Intent(mContext.getCurrentActivity(), VFOnlineBankActivity.class);
        vfBankIntent.putExtra("jump_url", url);
        vfBankIntent.putExtra("title", "支付");
        mContext.getCurrentActivity().startActivity(vfBankIntent);
        mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
    }

    @Override
    public boolean isSucceed() {
        return isSuccess;
    }

    /**
     * Wraps the code and message in a PAYMENT result model. Every caller in this class passes null
     * as the order id.
     */
    private void extractResult(int genericCode,
            String msg, String outTradeCode) {
        VFSDKResultModel model = new VFSDKResultModel();
        model.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());
        model.setResultCode(genericCode);
        model.setMessage(msg);
        model.setOrderId(outTradeCode);
        setResultData(model);
    }

}
