/*
 * Drives the SMS step of opening a quick account with real-name verification. Starting the task
 * opens VFSmsVerificationActivity, and the task then waits for event 107, which carries the code
 * the user entered. On that event it shows a progress indicator and posts the user's uid and
 * token, the ticket from the stored real-name result, and the code to the SMS-verify endpoint.
 * Each of the three callbacks hides the indicator and calls taskFinished. Result data is set only
 * on the failure paths. A positive status also closes the current activity.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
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

/**
 * 开通快捷账户输入短信控制任务实现
 */
public class QuickAccountVerifySmsTaskImpl extends AbstractTask {
	/**
	 * Parameter object from SDKDataManager, supplying uid and token for the verify request.
	 */
	private VFPayParam mParam;
	/**
	 * The code from the latest event 107, sent as "authCode" in the request built in the same
	 * call.
	 */
	private String authCode;
	/**
	 * Real-name result read from SDKDataManager at construction. It must be non-null, because its
	 * ticket is sent with the verify request.
	 */
	private RealNameResultInfo realNameInfo;
	/**
	 * Returned by isSucceed. The success callback sets it from the status; the error and failure
	 * callbacks leave it as it was, which is false for a new task.
	 */
	private boolean isSuccess;
	/**
	 * Message stored as the result when the server answers with a status of zero or less.
	 */
	private final String REALNAME_FAIL = "实名认证失败!";

	public QuickAccountVerifySmsTaskImpl(EngineContext context) {
		super(context);

		mParam = SDKDataManager.getInstance().getParam();
		realNameInfo = SDKDataManager.getInstance().getRealNameResultInfo();
	}

	@Override
	protected void startTaskDelegate() {
		// The SMS screen is started from the application context. The slide animation is applied
		// right after startActivity, which is when Android expects overridePendingTransition to be
		// called.
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFSmsVerificationActivity.class);
		mContext.startActivity(intent);
		mContext.getCurrentActivity().overridePendingTransition(
				R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		// Only event 107 is acted on; any other event code is ignored.
		switch (eventCode) {
		// 短信验证码已输入
		case 107: {
			// The bundle must be non-null and carry the code under the "msgCode" key.
			authCode = bundle.getString("msgCode");
			// The indicator is shown before the request, and each callback hides it again.
			mContext.getCurrentActivity().showProgress();
			//短信确认接口
			VFinHttpClient vfpayHttpClient = VFinHttpClient.getInstance();
			RequestParams params = new RequestParams();
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// The ticket is turned into text with String.valueOf so that it can be sent as a
			// request parameter.
			params.put("ticket", String.valueOf(realNameInfo.getTicket()));
			params.put("authCode", authCode);

			vfpayHttpClient.post(mContext.getApplicationContext(),
					Constants.VFRealNameVerifySms, params,
					new VFinResponseHandler<RealNameResultInfo>(
							RealNameResultInfo.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								RealNameResultInfo responseBean,
								JSONObject response) {
							// Set only when the status below is positive.
							isSuccess = responseBean.getStatus() > 0;
							// The indicator is hidden before branching, so it goes away on both
							// outcomes.
							mContext.getCurrentActivity().hideProgress();

							// Only a positive status finishes the task and closes the screen.
							// Any other status ends the task as a business failure.
							if (responseBean.getStatus() > 0) {
								// On this path the task sets no result data of its own;
								// taskFinished runs first, and then the current activity is
								// finished.
								taskListener.taskFinished(QuickAccountVerifySmsTaskImpl.this);
								mContext.getCurrentActivity().finish();
							} else {
								// A status of 0 or -1, for example, ends here with
								// ERROR_CODE_BUSINESS and REALNAME_FAIL, and the SMS screen is
								// left open.
								extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), REALNAME_FAIL);
								taskListener.taskFinished(QuickAccountVerifySmsTaskImpl.this);
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// The server's own code and message become the result unchanged.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(QuickAccountVerifySmsTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Transport failures map to the network error code, with a message
							// built from the HTTP status and throwable.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(QuickAccountVerifySmsTaskImpl.this);
						}
					});
		}
		}
	}
	
	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * 结果赋值对象
	 */
	private void extractResult(int resultCode, String message) {
		// Only the code and message are set; unlike QueryTaskImpl, this result carries no trade
		// type and no JSON.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);

		setResultData(resultModel);
	}

}
