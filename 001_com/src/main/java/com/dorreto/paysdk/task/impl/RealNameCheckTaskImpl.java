/*
 * Checks identity details the user entered against what the server holds on record.
 * startTaskDelegate does nothing; the work starts when VFCheckRealNameActivity sends its check
 * event with a document number and certificate type in a Bundle. The task then queries the stored
 * authentication info and compares both values case-insensitively. A match finishes the task and
 * closes the current activity. A mismatch only shows a toast and leaves the task open for another
 * try, while an empty reply, an error reply or a network failure records a result, finishes the
 * task and closes all engine activities.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.VFCheckRealNameActivity;
import com.dorreto.paysdk.bean.AuthInfoResultInfo;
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

public class RealNameCheckTaskImpl extends AbstractTask {

	/**
	 * Set to false again on every failing path, so a failure after an earlier attempt is still
	 * reported as false.
	 */
	private boolean isSuccess;
	private VFPayParam mParam=SDKDataManager.getInstance().getParam();
	
	public RealNameCheckTaskImpl(EngineContext context) {
		super(context);
	}

	/**
	 * Left empty because the request is driven by onEvent, not by starting the task.
	 */
	@Override
	protected void startTaskDelegate() {

		
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	@Override
	public void onEvent(int taskCode, Bundle data) {

		// Other event codes are ignored, and super.onEvent is not called for any code.
		if (taskCode == VFCheckRealNameActivity.CheckRealNameTaskCode) {
			mContext.getCurrentActivity().showProgress();
			// Declared final so the asynchronous callback can compare them. Either one is null if
			// the Bundle lacks its key, and a null value counts as a mismatch.
			final String strNO = data.getString("NO");
			final String certType = data.getString("certType");
			
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			RequestParams params = new RequestParams();
			params.put("uid", mParam.getUserId());
			// Only uid and token are sent; the entered values are compared on the device and are
			// not submitted.
			params.put("token", mParam.getToken());

			httpClient.post(mContext.getApplicationContext(),
					Constants.VFQueryAuthInfo, params,
					new VFinResponseHandler<AuthInfoResultInfo>(AuthInfoResultInfo.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
                                              AuthInfoResultInfo responseBean, JSONObject response) {

							mContext.getCurrentActivity().hideProgress();
							if (responseBean != null) { // check identity info
								// Both values must be non-null and equal ignoring case. For
								// example, "x123" matches "X123", but a matching number with a
								// different certificate type fails.
								if ((strNO != null && strNO
										.equalsIgnoreCase(responseBean.getAuthNo()))
										&& (certType != null && certType
												.equalsIgnoreCase(responseBean.getCertType()))) {
									
									isSuccess = true;
									taskListener.taskFinished(RealNameCheckTaskImpl.this);

									//close read certificate activity
									mContext.getCurrentActivity().finish();
									
								} else {
									
									isSuccess = false;
									// On a mismatch taskFinished is not called, so the task stays
									// active and the activity stays open for another attempt.
									mContext.getCurrentActivity().showShortToast("身份信息不对！");
								}
							} else {
								
								isSuccess = false;
								extractResult(
										VFPayCodeEnum.ERROR_CODE_EXCEPTION.getPayCode(),
										"无法得到用户认证信息！");

								// A null reply is treated as an exception. The result is recorded
								// before taskFinished, and then the whole activity stack is
								// closed.
								mContext.getCurrentActivity().animFinish();
								taskListener.taskFinished(RealNameCheckTaskImpl.this);
								EngineFactory.getCurrentEngine().finishAllActivity();
							}

						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {

							mContext.getCurrentActivity().hideProgress();
							isSuccess = false;
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(RealNameCheckTaskImpl.this);
							mContext.getCurrentActivity().animFinish();

							EngineFactory.getCurrentEngine().finishAllActivity();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {

							mContext.getCurrentActivity().hideProgress();
							
							//web request exception, set extract result info
							extractResult(
									VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							isSuccess = false;
							taskListener.taskFinished(RealNameCheckTaskImpl.this);
							mContext.getCurrentActivity().animFinish();

							EngineFactory.getCurrentEngine().finishAllActivity();
						}
					});
		}
	}

	/**
	 * Unlike the other real-name tasks, this result model gets no trade type.
	 */
	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}
}
