/*
 * Sends a quick bank card payment. doPayAction builds SecurityRequestParams from the voucher, the
 * selected payment instrument and the user parameters, posts them to VFApplyPay, and forwards the
 * outcome to the caller's listener. The voucher, selection and parameters are read from
 * SDKDataManager when the action is built, so the payment uses the values stored at that moment.
 * On success the response bean is stored in SDKDataManager before the listener receives the raw
 * JSON text.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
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
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.PaymentAction;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 银行卡快捷支付 业务实现
 * 
 * 
 */
public class PaymentBankCardActionImpl extends PaymentAction {

	private VFPayParam mParam;
	private PayVoucherInfo payVoucherInfo;
	private VoucherInfo voucherInfo;
	
	public PaymentBankCardActionImpl(EngineContext mContext) {
		super(mContext);
		
		mParam = SDKDataManager.getInstance().getParam();
		payVoucherInfo = SDKDataManager.getInstance().getPayVoucherInfo();
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
	}
	
	@Override
	public void doPayAction(final VFEncryptData payLoad,final OnPaymentActionListener listener) {
		VFinHttpClient client = VFinHttpClient.getInstance();
		SecurityRequestParams params = new SecurityRequestParams();
		// The voucher's bank money is sent as both bankMoney and payMoney; these and the password
		// ciphertext go through putData1, while the request ticket JSON goes through setData2.
		params.putData1("bankMoney", voucherInfo.getBankMoney());
		params.putData1("payMoney", voucherInfo.getBankMoney());
		params.putData1("payPassword", payLoad.getCiphertext());
		params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
		// The plain parameters are the trade ticket, user id and token, the selected instid, and
		// the voucher's payee and id.
		params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("instid", payVoucherInfo.getInstid());
		params.put("payee", voucherInfo.getPayee());
		params.put("voucherid", voucherInfo.getVoucherid());
		
		// An empty or missing note is sent as an empty string, so every request carries the note
		// field.
		if (!TextUtils.isEmpty(voucherInfo.getNote())) {
			params.put("note", voucherInfo.getNote());			
		}else {
			params.put("note", "");
		}
		
		client.post(mContext.getApplicationContext(), Constants.VFApplyPay, params, new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo responseBean, JSONObject response) {
				SDKDataManager.getInstance().setApplyInfo(responseBean);
				
				// The listener gets the full response JSON as text; PayTaskImpl parses it again to
				// read the follow action.
				listener.onSuccess(response.toString());

			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				listener.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable));
			}
			
			public void onError(int statusCode, Header[] headers, ResponseError error) {
				// Server errors pass the server's error code, whereas transport failures use the
				// network error code.
				listener.onFailure(error.getCode(), error.getMessage());
			};
			
		});
		
	}

	/**
	 * Does nothing for this action.
	 */
	@Override
	public void switchFundChannel() {
		
	}


}
