/*
 * Runs the SMS-code step of a transfer. Starting the task opens the verification screen. When that
 * screen sends event 107 with the entered code, the task posts uid, token, the stored apply ticket
 * and the code to the confirm-transfer endpoint. Each of the three response callbacks hides
 * progress, records a transfer-typed result and reports the task finished. Only a positive
 * business status also opens the result screen and closes the current one.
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
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.ResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 转账申请短信验证
 */
public class TransferVerifySmsTaskImpl extends AbstractTask {

	/**
	 * Reloaded from SDKDataManager on every event rather than in the constructor, so it holds
	 * whatever apply result is stored when the event arrives.
	 */
	private ApplyResultInfo resultInfo;
	
	private VFPayParam mParam;
	
	/**
	 * Written only in the success callback. After an error or network failure it keeps its earlier
	 * value, which is false by default.
	 */
	private boolean isSuccess;
	
	private final String TRANSFER_SUCCESS = "转账成功!";

	public TransferVerifySmsTaskImpl(EngineContext context) {
		super(context);
		
		// Read once here; the request takes uid and token from it.
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
 
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFSmsVerificationActivity.class);
		mContext.startActivity(intent);
		// The transition is applied to the current activity right after the launch, so the
		// animation pairs with that start.
		mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}

	@SuppressWarnings("unused")
	@Override
	public void onEvent(int eventCode, Bundle data) {
		
		// Base handling runs before this class looks at the event code.
		super.onEvent(eventCode, data);
		
		resultInfo = SDKDataManager.getInstance().getApplyInfo();
		
		switch (eventCode) {
		case 107:
			
			// Bundle.getString returns null when the screen did not put "msgCode"; the value is
			// sent as is.
			String authCode = data.getString("msgCode");
			mContext.getCurrentActivity().showProgress();
			VFinHttpClient client = VFinHttpClient.getInstance();
			RequestParams params = new RequestParams();
			
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// String.valueOf turns the ticket into text whatever its type.
			params.put("ticket", String.valueOf(resultInfo.getTicket()));
			params.put("authCode", authCode);
			
			client.post(mContext.getApplicationContext(), Constants.VFConfirmTransfer,
					params,
					new VFinResponseHandler<ResultInfo>(ResultInfo.class){

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ResultInfo responseBean, JSONObject response) {
							// Set from the business status: only a positive status counts as success.
							isSuccess = responseBean.getStatus() > 0;
							mContext.getCurrentActivity().hideProgress();
							// Only a positive status records an OK result and opens the result
							// screen. A status of zero or below records that status as the result
							// code and ends the task.
							if(responseBean.getStatus() > 0){
								// The result is recorded before taskFinished so the listener can
								// read it, and only then does the result screen start.
								extractResult(VFPayCodeEnum.OK.getPayCode(), TRANSFER_SUCCESS);
								taskListener.taskFinished(TransferVerifySmsTaskImpl.this);
								Intent intent = new Intent(mContext.getApplicationContext(),
										VFTransferResultActivity.class);
								mContext.startActivity(intent);
								mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
								
								// Closes the activity that is current at this point, after the
								// result screen has been started.
								mContext.getCurrentActivity().finish();
							} else {
								// For example, a status of -3 gives a result code of -3 with no
								// message.
								extractResult(responseBean.getStatus(), null);
								taskListener.taskFinished(TransferVerifySmsTaskImpl.this);
							}
						}
						
						@Override
						public void onError(int errorNumber, Header[] headers, ResponseError errorResponse) {
							mContext.getCurrentActivity().hideProgress();
							// Passes the server's own error code and message through unchanged.
							extractResult(errorResponse.getCode(), errorResponse.getMessage());
							taskListener.taskFinished(TransferVerifySmsTaskImpl.this);
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Maps any transport failure to the SDK network error code, with a
							// message built from the HTTP status and the throwable.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), 
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(TransferVerifySmsTaskImpl.this);
						}
				
			});
			break;
		}
	}
	
	/**
	 * 
	 * isSucceed 判断是否成功
	 */
	@Override
	public boolean isSucceed() {
		return isSuccess;
	}
	
	/**
	 * Wraps a code and message in a result model tagged with the transfer trade type and hands it
	 * to setResultData.
	 */
	private void extractResult(int code, String message) {
		VFSDKResultModel model = new VFSDKResultModel();
		model.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
		model.setResultCode(code);
		model.setMessage(message);
		setResultData(model);
	}
	
}
