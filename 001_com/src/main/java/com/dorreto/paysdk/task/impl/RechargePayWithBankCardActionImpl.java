/*
 * Submits a recharge that is paid with a bank card. The constructor takes a snapshot of the
 * params, the voucher info, the voucher result and the BankAccountInfo from SDKDataManager.
 * doPayAction posts these with the encrypted pay password to VFApplyRechargeWithBankCard. The
 * amount, password ciphertext, CVV value, account number and real name go in the data1 section.
 * The bank code, ID number, card type, mobile, validity time, voucher id and note go as plain
 * parameters. The result reaches the caller only through OnPaymentActionListener, and success also
 * stores the ApplyResultInfo in SDKDataManager.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.BankAccountInfo;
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
 * 绑卡充值付款 
 * 
 */
public class RechargePayWithBankCardActionImpl extends PaymentAction {
	
	private VFPayParam mParam = null;
	private VoucherResultInfo voucherResultInfo = null;
	private VoucherInfo voucherInfo = null;
	private BankAccountInfo bankInfo = null;

	public RechargePayWithBankCardActionImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
		voucherResultInfo = SDKDataManager.getInstance().getVoucherResultInfo();
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
		// The bank account info must be stored before this action is built, since doPayAction uses
		// it without a null check.
		bankInfo = SDKDataManager.getInstance().getBankAccountInfo();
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
		
		// Progress is shown before the request and hidden in each of the three callbacks.
		mContext.getCurrentActivity().showProgress();

		// 不输出卡号、证件号、CVV 等敏感信息
		Logger.d("bankInfo bankCode: " + bankInfo.getBankCode() + ", cardType: " + bankInfo.getCardType());
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		SecurityRequestParams params = new SecurityRequestParams();
		params.putData1("bankMoney", voucherInfo.getBankMoney());
		params.putData1("payPassword", encryptData.getCiphertext());
		// The optional values cvvr, validityTime and note are normalised: null or empty becomes
		// "", so each key is always present.
		if (!TextUtils.isEmpty(bankInfo.getCvvr())) {
			params.putData1("cvvr", bankInfo.getCvvr());
		}else{
			params.putData1("cvvr", "");
		}
		// The account number and real name are sent as stored, with no empty check.
		params.putData1("bankAccountNum", bankInfo.getBankAccountNum());
		params.putData1("realName", bankInfo.getRealName());
		// 业务参数2
		params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
		// The request ticket read just above must already exist; there is no fallback here.
		params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());

		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("bankCode", bankInfo.getBankCode());
		params.put("idCardNo", bankInfo.getIdCardNo());
		params.put("cardType", bankInfo.getCardType());
		params.put("mobile", bankInfo.getMobile());
		if (!TextUtils.isEmpty(bankInfo.getValidityTime())) {
			params.put("validityTime", bankInfo.getValidityTime());
		}else{
			params.put("validityTime", "");
		}
		// The voucher id comes from the server result of the voucher step.
		params.put("voucherid", voucherResultInfo.getVoucherid());
		if (!TextUtils.isEmpty(voucherInfo.getNote())) {
			params.put("note", voucherInfo.getNote());
		}else{
			params.put("note", "");
		}
		httpClient.post(mContext.getApplicationContext(),
				Constants.VFApplyRechargeWithBankCard, params,
				new VFinResponseHandler<ApplyResultInfo>(
						ApplyResultInfo.class) {

					@Override
					public void onSuccess(int resultCode, Header[] headers,
							ApplyResultInfo responseBean, JSONObject rawJsonObject) {
						mContext.getCurrentActivity().hideProgress();
						// The parsed bean is kept in SDKDataManager, and the listener gets the raw
						// JSON string.
						SDKDataManager.getInstance().setApplyInfo(responseBean);
						callbackListener.onSuccess(rawJsonObject.toString());
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						mContext.getCurrentActivity().hideProgress();
						// Server errors pass the server's error code, while network failures pass
						// ERROR_CODE_NETWORK.
						callbackListener.onFailure(error.getCode(), error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						mContext.getCurrentActivity().hideProgress();
						// Network failures pass ERROR_CODE_NETWORK with a message built from the
						// status code and the throwable.
						callbackListener.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK
							.getPayCode(), HttpFailureUtils
							.returnFailureInfo(statusCode, throwable));
					}
				});
	}

}
