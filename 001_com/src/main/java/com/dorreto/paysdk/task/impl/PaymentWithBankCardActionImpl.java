/*
 * Sends a bank-card payment request, built from the VoucherInfo and BankAccountInfo held in
 * SDKDataManager. doPayAction passes cvvr, the amounts and the password ciphertext through
 * putData1, and the request ticket's JSON through setData2. The trade ticket, user, voucher and
 * card fields go as plain parameters, and the request is posted to VFApplyPayWithBankCard. A
 * success response is stored as the apply info before the listener receives the raw JSON text.
 * Server errors and network failures go to the listener's onFailure.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.BankAccountInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.PaymentAction;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 快捷支付方式
 */
public class PaymentWithBankCardActionImpl extends PaymentAction {

    private VFPayParam mParam;

    /**
     * Read once at construction. The voucher task must have stored it first, since the amounts,
     * voucherid, payee and note come from it.
     */
    private VoucherInfo voucherInfo;

    /**
     * Read once at construction. It supplies cvvr and every card field in the request, so it must
     * already be stored in SDKDataManager.
     */
    private BankAccountInfo bankInfo;

    public PaymentWithBankCardActionImpl(EngineContext context) {
        super(context);
        mParam = SDKDataManager.getInstance().getParam();
        voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
        bankInfo = SDKDataManager.getInstance().getBankAccountInfo();
    }

    @Override
    public void doPayAction(VFEncryptData encryptData,
            final OnPaymentActionListener listener) {
        VFinHttpClient client = VFinHttpClient.getInstance();
        SecurityRequestParams params = new SecurityRequestParams();
        params.putData1("cvvr", bankInfo.getCvvr());
        // bankMoney and payMoney are both filled from voucherInfo's bankMoney, so the two
        // parameters always carry the same value.
        params.putData1("bankMoney", voucherInfo.getBankMoney());
        params.putData1("payMoney", voucherInfo.getBankMoney());
        params.putData1("payPassword", encryptData.getCiphertext());
        params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
        params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        params.put("voucherid", voucherInfo.getVoucherid());
        // A null or empty note is still sent, as an empty string, because TextUtils.isEmpty covers
        // both cases.
        if (!TextUtils.isEmpty(voucherInfo.getNote())) {
            params.put("note", voucherInfo.getNote());
        } else {
            params.put("note", "");
        }
        params.put("payee", voucherInfo.getPayee());
        // bankAccountNum, bankCode, realName, idCardNo, cardType, mobile and validityTime go as
        // plain parameters, while cvvr goes through putData1.
        params.put("bankAccountNum", bankInfo.getBankAccountNum());
        params.put("bankCode", bankInfo.getBankCode());
        params.put("realName", bankInfo.getRealName());
        params.put("idCardNo", bankInfo.getIdCardNo());
        params.put("cardType", bankInfo.getCardType());
        params.put("mobile", bankInfo.getMobile());
        params.put("validityTime", bankInfo.getValidityTime());

        client.post(mContext.getApplicationContext(),
                Constants.VFApplyPayWithBankCard, params,
                new VFinResponseHandler<ApplyResultInfo>(
                        ApplyResultInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            ApplyResultInfo responseBean,
                            JSONObject response) {
                        // Saving the apply info first lets the listener read it from
                        // SDKDataManager when onSuccess runs.
                        SDKDataManager.getInstance().setApplyInfo(responseBean);
                        listener.onSuccess(response.toString());
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers,
                            ResponseError errorResp) {
                        // Passes the server's error code as the failure code, not
                        // the HTTP status code.
                        listener.onFailure(errorResp.getCode(), errorResp.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String errorMessage, Throwable error) {
                        // A transport failure always maps to ERROR_CODE_NETWORK, with text built
                        // from the HTTP status and the thrown error.
                        listener.onFailure(
                                VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
                                HttpFailureUtils.returnFailureInfo(
                                        statusCode, error));

                    }
                });
    }

    @Override
    public void switchFundChannel() {
    }
}
