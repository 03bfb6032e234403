/*
 * Confirms the real-name application with the SMS code. Starting the task opens the SMS
 * verification activity with a slide transition. Event 107, carrying "msgCode", then posts that
 * code with the ticket taken from the apply info saved by ApplyRealNameTaskImpl. A positive status
 * records an OK result and anything else a business error; both outcomes finish the current
 * activity, notify taskListener and then close all engine activities. Error and network-failure
 * callbacks record a result and notify the listener without closing activities.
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
import com.dorreto.paysdk.bean.ResultInfo;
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
 * 申请实名-验证短信
 */
public class ApplyRealNameVerifySmsTaskImpl extends AbstractTask {

	/**
	 * This flag is set only in the success callback. It remains false unless a confirmation has
	 * succeeded.
	 */
	private boolean isSuccess;
	private VFPayParam mParam;
	private final String REALNAME_SUCCESS = "实名认证成功!";
	private final String REALNAME_FAIL = "实名认证失败!";
	/**
	 * It is re-read from SDKDataManager on each event 107, so a retry uses the latest apply
	 * result.
	 */
	private ApplyResultInfo resultInfo;

	public ApplyRealNameVerifySmsTaskImpl(EngineContext ctx) {
		super(ctx);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFSmsVerificationActivity.class);
		mContext.startActivity(intent);
		// The transition is applied on the current activity right after the start, so the new
		// screen slides in.
		mContext.getCurrentActivity().overridePendingTransition(
				R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		// 调用服务器验证短信验证码是否正确
		if (eventCode == 107) {
			resultInfo = SDKDataManager.getInstance().getApplyInfo();
			String msgCode = bundle.getString("msgCode");
			mContext.getCurrentActivity().showProgress();
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			RequestParams params = new RequestParams();
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// This requires the apply info stored by the application step's success path. The
			// ticket is sent as its string form.
			params.put("ticket", String.valueOf(resultInfo.getTicket()));
			params.put("smsCode", msgCode);
			httpClient.post(mContext.getApplicationContext(),
					Constants.VFConfirmRealName, params,
					new VFinResponseHandler<ResultInfo>(ResultInfo.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ResultInfo responseBean, JSONObject response) {
							mContext.getCurrentActivity().hideProgress();
							if (responseBean != null
									&& responseBean.getStatus() > 0) {
								isSuccess = true;
								extractResult(VFPayCodeEnum.OK.getPayCode(),
										REALNAME_SUCCESS);
							} else {
								isSuccess = false;
								extractResult(
										VFPayCodeEnum.ERROR_CODE_BUSINESS
												.getPayCode(), REALNAME_FAIL);
							}
							mContext.getCurrentActivity().finish();
							// The listener is notified first, then every activity of the current
							// engine is closed, on both the OK and the business-failure outcome.
							taskListener.taskFinished(ApplyRealNameVerifySmsTaskImpl.this);
							EngineFactory.getCurrentEngine().finishAllActivity();
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// The server code and message become the result as returned.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(ApplyRealNameVerifySmsTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Network failures use the network error code and text from
							// HttpFailureUtils.
							extractResult(
									VFPayCodeEnum.ERROR_CODE_NETWORK
											.getPayCode(),
									HttpFailureUtils.returnFailureInfo(
											statusCode, throwable));
							taskListener.taskFinished(ApplyRealNameVerifySmsTaskImpl.this);
						}
					});
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * 构造任务完成后的返回结果
	 */
	private void extractResult(int code, String msg) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		// This uses the same trade type as the application step, so both real-name steps report
		// under one type.
		resultModel.setTradeType(VFTradeTypeEnum.AUTHENALNAME.getTradeType());
		resultModel.setResultCode(code);
		resultModel.setMessage(msg);
		setResultData(resultModel);
	}
}
