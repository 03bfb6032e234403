/*
 * Runs the bind-phone step: startTaskDelegate opens the bind-phone screen and onEvent handles its
 * events. It first posts the new mobile to ask for a code, and the reply is kept in SDKDataManager
 * as apply info. It then posts the code with the previous task's pay password and tickets to
 * confirm the binding. The task ends only through taskFinished from a confirm reply, and isSucceed
 * turns true only after a reply with status above zero.
 */
package com.dorreto.paysdk.task.account.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.account.VFBindPhoneActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.ResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Opens the bind-phone screen. Event 106 (the new mobile) asks for a code to it; event 107 (the code)
 * binds the mobile, sent with the pay password entered in the previous task.
 */
public class BindPhoneCheckOldPhoneTaskImpl extends AbstractTask {

	/**
	 * Server error codes checked in the confirm request's onError; each picks a different way of
	 * ending the task.
	 */
	private final String ILLEGAL_SIGN = "ILLEGAL_SIGN";
	private final String ILLEGAL_ARGUMENT = "ILLEGAL_ARGUMENT";

	private boolean isSuccess;
	/**
	 * Read once in the constructor, so the uid and token sent are those held when the task was
	 * built.
	 */
	private VFPayParam mParam;
	/**
	 * Reloaded from SDKDataManager on every event, so a code reply that arrives after applyCode is
	 * seen on the next 107 event.
	 */
	private ApplyResultInfo resultInfo;
	private final String BIND_SUCCESS = "绑定手机成功!";

	public BindPhoneCheckOldPhoneTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(), VFBindPhoneActivity.class);
		mContext.startActivity(intent);
		mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		resultInfo = SDKDataManager.getInstance().getApplyInfo();
		// The mobile is taken from the bundle key "mobile" and sent as is, with no check on its
		// format or emptiness here.
		if (eventCode == VFBindPhoneActivity.SendSmsApply) {
			applyCode(bundle.getString("mobile"));
		}
		// Event 107 carries the code under "msgCode"; it needs the ticket of the code asked for.
		if (eventCode == 107 && resultInfo == null) {
			mContext.getCurrentActivity().showShortToast("请先获取验证码!");
		} else if (eventCode == 107) {
			String msgCode = bundle.getString("msgCode");
			// Progress stays up until one of the three reply callbacks hides it.
			mContext.getCurrentActivity().showProgress();
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			SecurityRequestParams params = new SecurityRequestParams();
			
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// The trade ticket, request ticket and pay-password ciphertext all come from state
			// left in SDKDataManager by earlier tasks; getEncryptDataResult and getRequestTicket
			// must return non-null here or the calls below throw.
			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
			params.put("ticket", String.valueOf(resultInfo.getTicket()));
			params.put("msgcode", msgCode);
			// putData1 keeps the password apart from the plain put fields, and setData2 attaches
			// the request ticket as JSON; how they are packed is left to SecurityRequestParams.
			params.putData1("payPassword", SDKDataManager.getInstance().getEncryptDataResult().getCiphertext());
			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
			
			httpClient.post(mContext.getApplicationContext(), Constants.VFConfirmBindMobile, params,
					new VFinResponseHandler<ResultInfo>(ResultInfo.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, ResultInfo responseBean, JSONObject response) {
							// isSuccess turns true, and a result and a finish notice follow,
							// only when status is above zero.
							mContext.getCurrentActivity().hideProgress();
							// The listener is notified before the screens close.
							if (responseBean.getStatus() > 0) {
								isSuccess = true;
								extractResult(VFPayCodeEnum.OK.getPayCode(), BIND_SUCCESS);
								// 通知Engine任务执行完毕
								taskListener.taskFinished(BindPhoneCheckOldPhoneTaskImpl.this);
								mContext.getCurrentActivity().finish();
								// 清理掉所有的activity
								EngineFactory.getCurrentEngine().finishAllActivity();
							} else {
								// A status of zero or below only shows a toast; the task keeps
								// running and the user can submit again.
								mContext.getCurrentActivity().showShortToast("绑定手机失败!");
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers, ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							Logger.e("errorde: ---> " + error.getErrorCode());
							// Only ILLEGAL_SIGN and ILLEGAL_ARGUMENT end the task. Any other error
							// (a wrong code or pay password) is shown and leaves the screen open.
							mContext.getCurrentActivity().showShortToast(error.getMessage());
							if (!TextUtils.isEmpty(error.getErrorCode())) {
								// ILLEGAL_SIGN ends the task but leaves the screens open.
								if (error.getErrorCode().equals(ILLEGAL_SIGN)) {
									// 绑定失败
									extractResult(error.getCode(), error.getMessage());
									// 通知Engine任务执行完毕
									taskListener.taskFinished(BindPhoneCheckOldPhoneTaskImpl.this);
								}
								// ILLEGAL_ARGUMENT also closes the current screen and every engine
								// activity after notifying the listener.
								if (error.getErrorCode().equals(ILLEGAL_ARGUMENT)) {
									// 绑定失败
									extractResult(error.getCode(), error.getMessage());
									// 通知Engine任务执行完毕
									taskListener.taskFinished(BindPhoneCheckOldPhoneTaskImpl.this);
									mContext.getCurrentActivity().finish();
									// 清理掉所有的activity
									EngineFactory.getCurrentEngine().finishAllActivity();
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// A transport failure ends the task with the network code and a
							// message built from the status and throwable, without closing any
							// screen; isSuccess stays false.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(BindPhoneCheckOldPhoneTaskImpl.this);
						}
					});
		}
	}

	/**
	 * 新手机号获取验证码，返回的 ticket 保存为申请信息，确认时带上
	 */
	private void applyCode(String mobile) {
		mContext.getCurrentActivity().showProgress();
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("mobile", mobile);
		VFinHttpClient.getInstance().post(mContext.getApplicationContext(), Constants.VFApplyBindMobile, params,
				new VFinResponseHandler<ApplyResultInfo>(ApplyResultInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, ApplyResultInfo responseBean, JSONObject response) {
						mContext.getCurrentActivity().hideProgress();
						// Stored globally rather than in this task, which is why onEvent reloads
						// it before each confirm.
						SDKDataManager.getInstance().setApplyInfo(responseBean);
					}

					@Override
					public void onError(int statusCode, Header[] headers, ResponseError error) {
						mContext.getCurrentActivity().hideProgress();
						// On an error no apply info is stored, so a later 107 event uses whatever
						// apply info was stored before, or gets the get-code-first toast if there
						// is none.
						mContext.getCurrentActivity().showShortToast(error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						mContext.getCurrentActivity().hideProgress();
						// Failures here are only shown on screen; the task goes on waiting for
						// another event.
						HttpFailureUtils.handleFailureInfo(mContext.getCurrentActivity(), statusCode, throwable);
					}
				});
	}

	@Override
	public boolean isSucceed() {
		return this.isSuccess;
	}

	/**
	 * Builds a result with only a code and a message, replacing any earlier result; the engine
	 * reads it through getResultData.
	 */
	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}
}
