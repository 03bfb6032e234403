/*
 * Submits the transfer payment once the user's payment password has been encrypted. doPayAction
 * combines that ciphertext with the voucher info and voucher result already stored in
 * SDKDataManager, posts them to the apply-transfer endpoint and reports the outcome through the
 * given OnPaymentActionListener. On success the parsed ApplyResultInfo is saved back into
 * SDKDataManager as the apply info, the same store RechargeVerifySmsTaskImpl reads its ticket
 * from.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.ApplyResultInfo;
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
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.PaymentAction;

import org.apache.http.Header;
import org.json.JSONObject;

public class TransferPayActionImpl extends PaymentAction {
    
    /**
     * These three are read once when the object is created, so the voucher info and voucher result
     * must already be in SDKDataManager before construction.
     */
    private VFPayParam mParam = SDKDataManager.getInstance().getParam();
    
    private VoucherResultInfo voucherResultInfo = SDKDataManager.getInstance().getVoucherResultInfo();
    private VoucherInfo voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
    
    
    public TransferPayActionImpl(EngineContext context) {
        super(context);
    }
    
    @Override
    public void doPayAction(VFEncryptData encryptData,
            final OnPaymentActionListener listener) {
    	
    	
        mContext.getCurrentActivity().showProgress();
        VFinHttpClient httpClient = VFinHttpClient.getInstance();
        SecurityRequestParams params = new SecurityRequestParams();
        // The password ciphertext and the bank amount both go into the secured data1 part; the
        // tickets and ids are plain parameters.
        params.putData1("payPassword", encryptData.getCiphertext());
        params.putData1("bankMoney", voucherInfo.getBankMoney());
        params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
        params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        params.put("voucherid", voucherResultInfo.getVoucherid());
        params.put("instid", voucherInfo.getInstid());
        
        // A null or empty note is sent as an empty string, so the note parameter is always
        // present.
        if (!TextUtils.isEmpty(voucherInfo.getNote())) {
            params.put("note", voucherInfo.getNote());
        }
        else {
            params.put("note", "");
        }
        
        httpClient.post(mContext.getApplicationContext(), Constants.VFApplyTransfer, params,
                new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {
                    
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            ApplyResultInfo responseBean, JSONObject response) {
                        mContext.getCurrentActivity().hideProgress();
                        // The apply info is stored before the listener runs, so a listener that
                        // goes on to the SMS confirmation can already read the new ticket.
                        SDKDataManager.getInstance().setApplyInfo(responseBean);
                        // The listener receives the raw response JSON as text, not the parsed
                        // bean.
                        listener.onSuccess(response.toString());
                    }
                    
                    @Override
                    public void onError(int statusCode, Header[] headers, ResponseError error) {
                        mContext.getCurrentActivity().hideProgress();
                        // Server errors forward their own code and message to the listener.
                        listener.onFailure(error.getCode(), error.getMessage());
                    }
                    
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                            Throwable throwable) {
                        mContext.getCurrentActivity().hideProgress();
                        // Transport failures are reported with the network error code and a
                        // message built from the status code and throwable.
                        listener.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), 
                        		HttpFailureUtils.returnFailureInfo(statusCode, throwable));
                    }
                });
    }
    
    @Override
    public void switchFundChannel() {
        
    }
    
}
