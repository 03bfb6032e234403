/*
 * Withdrawal payment action. doPayAction posts an apply-withdraw request with the bank amount and
 * encrypted password in data1, the request ticket in data2, and uid, token, voucher id,
 * institution id and note as plain fields. The outcome goes to the caller's listener. Success
 * stores the apply result in SDKDataManager and passes the raw JSON text; an error passes the
 * error number and message; a transport failure passes the SDK network code. switchFundChannel
 * does nothing.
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

public class WithdrawPayActionImpl extends PaymentAction {
	
	private VFPayParam mParam;
	
	private VoucherResultInfo voucherResultInfo;
	private VoucherInfo voucherInfo;
	
	public WithdrawPayActionImpl(EngineContext context) {
		super(context);
		
		// Parameters and both voucher objects are read once at construction, so the manager must
		// hold them before this action is created.
		mParam = SDKDataManager.getInstance().getParam();
		voucherResultInfo = SDKDataManager.getInstance().getVoucherResultInfo();
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
	}

	@Override
	public void doPayAction(VFEncryptData encryptData, final OnPaymentActionListener listener) {
		mContext.getCurrentActivity().showProgress();
		VFinHttpClient client = VFinHttpClient.getInstance();
		SecurityRequestParams params = new SecurityRequestParams();
		
		params.putData1("bankMoney", voucherInfo.getBankMoney());
		params.putData1("payPassword", encryptData.getCiphertext()); 
		params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject()); //二级安全
		params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket()); //二级安全
		
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("voucherid",voucherResultInfo.getVoucherid());
		// The institution id is sent as text through String.valueOf.
		params.put("instid",String.valueOf(voucherInfo.getInstid()));
		// TextUtils.isEmpty treats null and "" alike, so the note field is sent in both cases, as
		// an empty string.
		if(!TextUtils.isEmpty(voucherInfo.getNote())){
			params.put("note", voucherInfo.getNote());
			
		} else {
			
			params.put("note","");
		}
		
		client.post(mContext.getApplicationContext(), Constants.VFApplyWithdraw, params, new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo responseBean, JSONObject response) {

                mContext.getCurrentActivity().hideProgress();
                // The apply result is stored before the listener runs, so its next step can read
                // it through getApplyInfo.
                SDKDataManager.getInstance().setApplyInfo(responseBean);
                listener.onSuccess(response.toString());
            }
			
			@Override
			public void onError(int errorNumber, Header[] headers,
					ResponseError errorResponse) {
				mContext.getCurrentActivity().hideProgress();
				// Passes the callback's errorNumber, not errorResponse's code, together with the
				// response message.
				listener.onFailure(errorNumber, errorResponse.getMessage());
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				mContext.getCurrentActivity().hideProgress();
				// Transport failures become the SDK network code with a message built from the
				// HTTP status and the throwable.
				listener.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable));
			}
		});
	}

	/**
	 * Left empty: this action offers no other fund channel to switch to.
	 */
	@Override
	public void switchFundChannel() {
		
	}

	
}
