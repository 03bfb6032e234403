/*
 * Last step of real-name authentication. It opens the SMS verification screen, and when that
 * screen submits a code it posts the code along with the ticket from the earlier authentication
 * reply. The ticket comes from the RealNameResultInfo that a previous task stored in
 * SDKDataManager, so that step must have run first. A reply whose cert status equals CERTSTATUS
 * records an OK result and closes the screen. Error replies and network failures record a failure
 * result and finish the task but leave the screen open.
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
import com.dorreto.paysdk.bean.RealNameResultInfo;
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

public class RealNameVerifySmsTaskImpl extends AbstractTask {
	private boolean isSuccess;
	/**
	 * Holds the last submitted SMS code and is overwritten on each submission.
	 */
	private String authCode;
	private static final String CERTSTATUS = "1"; // 是否实名认证成功标志
	/**
	 * Re-read from SDKDataManager on every event, so it always reflects the latest stored
	 * authentication reply.
	 */
	private RealNameResultInfo realNameInfo;
	private final String REAL_NAME_SUCCESS = "实名认证成功!";
	private VFPayParam mParam = SDKDataManager.getInstance().getParam();

	public RealNameVerifySmsTaskImpl(EngineContext context) {
		super(context);

	}

	@Override
	protected void startTaskDelegate() {

		Intent intent = new Intent(mContext
				.getApplicationContext(),VFSmsVerificationActivity.class);
		mContext.startActivity(intent);
		// Applied right after startActivity so the new screen opens with the SDK's forward
		// transition animation.
		mContext.getCurrentActivity().overridePendingTransition(
				R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}

	@Override
	public void onEvent(int taskCode, Bundle data) {
		realNameInfo = SDKDataManager.getInstance().getRealNameResultInfo();
		// SMS verification code submitted
		if (taskCode == 107) {
			// Read from the Bundle key msgCode that comes with event 107.
			authCode = data.getString("msgCode");

			mContext.getCurrentActivity().showProgress();

			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			RequestParams params = new RequestParams();
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// The ticket goes through String.valueOf, so a numeric ticket such as 42 is sent as
			// "42".
			params.put("ticket", String.valueOf(realNameInfo.getTicket()));
			params.put("authCode", authCode);

			httpClient.post(mContext.getApplicationContext(),
					Constants.VFRealNameVerifySms, params,
					new VFinResponseHandler<RealNameResultInfo>(RealNameResultInfo.class) {

						@Override
						public void onSuccess(int statusCode,
                                              Header[] headers, RealNameResultInfo responseBean,
                                              JSONObject response) {

							isSuccess = true;
							mContext.getCurrentActivity().hideProgress();
							// A result is recorded and taskFinished called only when the status
							// matches. With any other status the progress is hidden and the task
							// stays open.
							if (responseBean
									.getCertStatus().equals(CERTSTATUS)) {
								extractResult(VFPayCodeEnum.OK.getPayCode(),
										REAL_NAME_SUCCESS);
								taskListener.taskFinished(RealNameVerifySmsTaskImpl.this);
								mContext.getCurrentActivity().finish();
							}

						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {

							isSuccess = false;
							mContext.getCurrentActivity().hideProgress();

							// exception,send the error body
							extractResult(error.getCode(), error.getMessage());
							// The screen is not closed here, so the user stays on the verification
							// page after the failure result is reported.
							taskListener.taskFinished(RealNameVerifySmsTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {

							// close progress
							isSuccess = false;
							mContext.getCurrentActivity().hideProgress();
							
							//web request exception, set extract result info
							extractResult(
									VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(RealNameVerifySmsTaskImpl.this);
						}
					});
		}

	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * Tags the result with the AUTHENALNAME trade type before passing it to setResultData, the
	 * same way the apply task does.
	 */
	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.AUTHENALNAME.getTradeType());
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}

}
