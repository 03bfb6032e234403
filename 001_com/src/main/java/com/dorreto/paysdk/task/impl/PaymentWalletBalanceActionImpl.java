/*
 * Sends the wallet-balance payment request, built from the VoucherInfo that the voucher task
 * stored in SDKDataManager. doPayAction passes the pay amount and the password ciphertext through
 * putData1, and the request ticket's JSON through setData2. The trade ticket, the user fields and
 * the voucher fields go as plain parameters. A success response is saved as the apply info before
 * the listener's onSuccess receives the raw JSON text. Server errors and network failures both go
 * to onFailure.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.ApplyResultInfo;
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

public class PaymentWalletBalanceActionImpl extends PaymentAction {

    private VFPayParam mParam;

    /**
     * Read once in the constructor, so the voucher task must have stored it before this action is
     * built. The amount, balance, payee, voucherid and note all come from it.
     */
    private VoucherInfo voucherInfo;

    public PaymentWalletBalanceActionImpl(EngineContext context) {
        super(context);
        mParam = SDKDataManager.getInstance().getParam();
        voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
    }

    @Override
    public void doPayAction(VFEncryptData encryptData,
            final OnPaymentActionListener listener) {

        VFinHttpClient client = VFinHttpClient.getInstance();
        SecurityRequestParams params = new SecurityRequestParams();
        // payMoney is taken from bankMoney. The voucher task stores the same formatted amount in
        // bankMoney and in balanceMoney, so the two match unless something changes them in
        // between.
        params.putData1("payMoney", voucherInfo.getBankMoney());
        params.putData1("payPassword", encryptData.getCiphertext());
        params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
        params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        params.put("balance", voucherInfo.getBalanceMoney());
        params.put("instid", "");
        params.put("payee", voucherInfo.getPayee());
        params.put("voucherid", voucherInfo.getVoucherid());

        // TextUtils.isEmpty treats null and "" alike, so the note parameter is always sent, as an
        // empty string when there is no note.
        if (!TextUtils.isEmpty(voucherInfo.getNote())) {
            params.put("note", voucherInfo.getNote());
        } else {
            params.put("note", "");
        }
        client.post(mContext.getApplicationContext(), Constants.VFApplyPay,
                params, new VFinResponseHandler<ApplyResultInfo>(
                        ApplyResultInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            ApplyResultInfo responseBean,
                            JSONObject response) {
                        // The apply info is stored before the listener runs, so the listener can
                        // already read it from SDKDataManager.
                        SDKDataManager.getInstance().setApplyInfo(responseBean);
                        listener.onSuccess(response.toString());
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers,
                            ResponseError errorResp) {
                        // Reports the HTTP status from the callback as the failure code, paired
                        // with the server's message.
                        listener.onFailure(statusCode, errorResp.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String errorMessage, Throwable error) {
                        // A transport failure maps to ERROR_CODE_NETWORK, with text built from the
                        // HTTP status and the thrown error.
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
