/*
 * Opens the SMS verification screen and, when event 107 delivers the code, confirms the payment
 * with the server. The request sends the user id and token from the stored VFPayParam, plus the
 * ticket from the apply info in SDKDataManager. The voucher and apply info are read when the event
 * arrives, not at start. Every outcome stores a PAYMENT result tagged with the voucher id and
 * finishes the task; the outcomes differ in which screens are closed.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFSmsVerificationActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.RealNameResultInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * 验证短信验证码
 * 
 */
public class PaymentVerifySmsTaskImpl extends AbstractTask {

	private ApplyResultInfo applyResultInfo;
	private VoucherInfo voucherInfo;
	/**
	 * Set from the confirm response status; stays false after an error or a network failure.
	 */
	private boolean isSuccess;
	private final String PAY_SUCCESS = "支付成功!";
	private VFPayParam mParam;

	public PaymentVerifySmsTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFSmsVerificationActivity.class);
		mContext.startActivity(intent);
		
		// The transition is applied to whichever activity is current right after the start call.
		mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in,R.anim.vf_sdk_tran_next_out);
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * responseEvent 回调事件处理
	 */
	@Override
	public void onEvent(int event, Bundle args) {
		// Other event codes are ignored, and each 107 event sends a new request.
		if (event == 107) {
			voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
			applyResultInfo = SDKDataManager.getInstance().getApplyInfo();
			// Read from the event bundle under "msgCode" and sent as "msgcode".
			String smsCode = args.getString("msgCode");
			mContext.getCurrentActivity().showProgress();
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			RequestParams params = new RequestParams();
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			params.put("ticket", String.valueOf(applyResultInfo.getTicket()));
			params.put("msgcode", smsCode);
			httpClient.post(mContext.getApplicationContext(),
					Constants.VFConfirmPay, params,
					new VFinResponseHandler<RealNameResultInfo>(RealNameResultInfo.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								RealNameResultInfo responseBean,
								JSONObject responseJson) {
							// isSuccess becomes true only when status is above 0. Otherwise the
							// status is recorded as the result, the screen stays open and the
							// task is finished.
							isSuccess = responseBean.getStatus() > 0;
							mContext.getCurrentActivity().hideProgress();
							if (!isSuccess) {
								// Example: status 0 stores result code 0 with a null message.
								extractResult(responseBean.getStatus(), null,
										voucherInfo.getVoucherid());
								taskListener.taskFinished(PaymentVerifySmsTaskImpl.this);
							}
							// This is the same test that set isSuccess, so exactly one of the two
							// branches runs. Example: status 1 stores OK with PAY_SUCCESS, closes
							// the screen and finishes the task.
							if (responseBean.getStatus() > 0) {
								extractResult(VFPayCodeEnum.OK.getPayCode(),
										PAY_SUCCESS, voucherInfo.getVoucherid());
								mContext.getCurrentActivity().finish();
								taskListener.taskFinished(PaymentVerifySmsTaskImpl.this);
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// Stores the server's code and message, then closes this screen and
							// every engine activity after notifying the listener.
							extractResult(error.getCode(), error.getMessage(),
									voucherInfo.getVoucherid());
							taskListener.taskFinished(PaymentVerifySmsTaskImpl.this);
							mContext.getCurrentActivity().finish();
							EngineFactory.getCurrentEngine().finishAllActivity();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Unlike onError, a network failure leaves the SMS screen open.
							extractResult(
									VFPayCodeEnum.ERROR_CODE_NETWORK
											.getPayCode(),
									HttpFailureUtils.returnFailureInfo(
											statusCode, throwable),
									voucherInfo.getVoucherid());
							taskListener.taskFinished(PaymentVerifySmsTaskImpl.this);
						}
					});
		}
	}

	/**
	 * Every result built here is tagged PAYMENT.
	 */
	private void extractResult(int statusCode, String message, String voucherId) {
		VFSDKResultModel model = new VFSDKResultModel();
		model.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());
		model.setResultCode(statusCode);
		model.setMessage(message);
		model.setOrderId(voucherId);
		setResultData(model);
	}
}
