/*
 * Submits the recharge payment that follows the voucher step. The constructor takes a snapshot of
 * the params, the VoucherInfo and the VoucherResultInfo from SDKDataManager. doPayAction then
 * posts the amount, the encrypted pay password, the voucher id, the institution and the note to
 * VFApplyCharge. The outcome reaches the caller only through OnPaymentActionListener, and success
 * also stores the ApplyResultInfo in SDKDataManager. The voucher step must already have stored its
 * objects, because this class reads them without null checks.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.ofa.log.Logger;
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

/**
 * 
 * 充值付款 
 * 
 */
public class RechargePayActionImpl extends PaymentAction {
	
	private VFPayParam mParam = null;
	private VoucherResultInfo voucherResultInfo = null;
	private VoucherInfo voucherInfo = null;

	public RechargePayActionImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
		// Read only once here, so if this action is created before the voucher result is stored,
		// the field stays null and doPayAction fails on it.
		voucherResultInfo = SDKDataManager.getInstance().getVoucherResultInfo();
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
	}
	
	/**
	 * Does nothing for this action.
	 */
	@Override
	public void switchFundChannel() {
	}

	@Override
	public void doPayAction(VFEncryptData encryptData,
			OnPaymentActionListener listener) {
		final OnPaymentActionListener callbackListener = listener;
		// 不输出含 token 的完整参数
		Logger.d("mParam tradeType: " + mParam.getTradeType());
		Logger.d("voucherInfo: " + voucherInfo.toString());
		
		mContext.getCurrentActivity().showProgress();
		
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		SecurityRequestParams params = new SecurityRequestParams();
		// The amount and the password ciphertext go into the data1 section; the remaining values
		// go in as plain parameters.
		params.putData1("bankMoney", voucherInfo.getBankMoney());
		params.putData1("payPassword", encryptData.getCiphertext());
		// A request ticket must already be stored; unlike the online-bank voucher task, there is
		// no fallback that builds a new one.
		params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
		params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
		
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("voucherid", voucherResultInfo.getVoucherid());
		params.put("instid", voucherInfo.getInstid());
		Logger.d("note: " + voucherInfo.getNote());
		// TextUtils.isEmpty treats null and "" alike, so the note key is always sent, holding an
		// empty string when there is no note.
		if (!TextUtils.isEmpty(voucherInfo.getNote())) {
			params.put("note", voucherInfo.getNote());
		}else{
			params.put("note", "");
		}
		httpClient.post(mContext.getApplicationContext(),
				Constants.VFApplyCharge, params,
				new VFinResponseHandler<ApplyResultInfo>(
						ApplyResultInfo.class) {

					@Override
					public void onSuccess(int resultCode, Header[] headers,
							ApplyResultInfo responseBean, JSONObject rawJsonObject) {
						mContext.getCurrentActivity().hideProgress();
						SDKDataManager.getInstance().setApplyInfo(responseBean);
						// The listener receives the raw JSON as a string, while the parsed bean
						// goes to SDKDataManager.
						callbackListener.onSuccess(rawJsonObject.toString());
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						mContext.getCurrentActivity().hideProgress();
						// Server errors pass the HTTP status code and the server's message to the
						// listener.
						callbackListener.onFailure(statusCode, error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						mContext.getCurrentActivity().hideProgress();
						// Network failures pass ERROR_CODE_NETWORK and a message built from the
						// status code and the throwable.
						callbackListener.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK
							.getPayCode(), HttpFailureUtils
							.returnFailureInfo(statusCode, throwable));
					}
				});
	}

}
