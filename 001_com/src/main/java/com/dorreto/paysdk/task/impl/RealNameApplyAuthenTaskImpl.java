/*
 * Submits the user's bank-card and identity details for real-name authentication and records the
 * outcome for the task engine. startTaskDelegate shows a progress indicator and builds the request
 * from the shared pay parameters and the bank account info held by SDKDataManager. It posts the
 * request, and one of three asynchronous callbacks then ends the task. On success the server reply
 * is stored in SDKDataManager and the current activity is closed. On an error reply or a network
 * failure a result model is recorded, and the current engine's setMarkToPreviousTask is called.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.BankAccountInfo;
import com.dorreto.paysdk.bean.RealNameResultInfo;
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

public class RealNameApplyAuthenTaskImpl extends AbstractTask {	
	/**
	 * Set only in onSuccess. It stays false after onError or onFailure, and isSucceed reports it
	 * to the engine.
	 */
	private boolean isSuccess;
	/**
	 * Read once when the task object is constructed, so it holds whatever parameters
	 * SDKDataManager returned at that moment.
	 */
	private VFPayParam mParam=SDKDataManager.getInstance().getParam();
	public RealNameApplyAuthenTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		mContext.getCurrentActivity().showProgress();
		
		// The bank account info must already be filled in by an earlier step, since each of its
		// fields is read here without checks.
		final BankAccountInfo bankInfo = SDKDataManager.getInstance().getBankAccountInfo();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("bankAccountNum", bankInfo.getBankAccountNum());		
		// Numeric trade and card types are sent as decimal strings, so a trade type of 3 is sent
		// as "3".
		params.put("tradeType", String.valueOf(mParam.getTradeType()));		
		params.put("bankCode", bankInfo.getBankCode());
		params.put("realName", bankInfo.getRealName());
		params.put("idCardNo", bankInfo.getIdCardNo());
		params.put("cardType", String.valueOf(bankInfo.getCardType()));
		params.put("mobile", bankInfo.getMobile());
		params.put("validityTime", bankInfo.getValidityTime());
		params.put("cvvr", bankInfo.getCvvr());
		httpClient.post(mContext.getApplicationContext(),
				Constants.VFRealNameApply, params,
				new VFinResponseHandler<RealNameResultInfo>(RealNameResultInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
                                          RealNameResultInfo responseBean, JSONObject response) {
						
						isSuccess = true;						
						mContext.getCurrentActivity().hideProgress();						
						// Stored before taskFinished so that a following task reading
						// getRealNameResultInfo, such as the SMS verification task, finds the
						// reply ready.
						SDKDataManager.getInstance().setRealNameResultInfo(responseBean);						
						taskListener.taskFinished(RealNameApplyAuthenTaskImpl.this);
						//close apply
						mContext.getCurrentActivity().finish();
					}

					@Override
					public void onError(int statusCode, Header[] headers,
										ResponseError error) {
						mContext.getCurrentActivity().hideProgress();
						extractResult(error.getCode(), error.getMessage());
						
						taskListener.taskFinished(RealNameApplyAuthenTaskImpl.this);
						// Both failure paths call this after taskFinished; the success path does
						// not.
						EngineFactory.getCurrentEngine().setMarkToPreviousTask();

					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						mContext.getCurrentActivity().hideProgress();
						//web request exception, set extract result info
						
						extractResult(
								VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
								HttpFailureUtils.returnFailureInfo(statusCode, throwable));
						taskListener.taskFinished(RealNameApplyAuthenTaskImpl.this);
						EngineFactory.getCurrentEngine().setMarkToPreviousTask();
					}
				});
		
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}
	
	/**
	 * Wraps a code and message in a result model tagged with the AUTHENALNAME trade type and
	 * passes it to setResultData. It is called only from the failure callbacks, so a successful
	 * run records no result model here.
	 */
	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.AUTHENALNAME.getTradeType());
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}
}
