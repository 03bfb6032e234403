/*
 * Drives the change-payment-password flow from events sent by the modify-password screen. A
 * check-password event posts the encrypted old password to VFCheckPwd and reports pass or fail
 * back to the screen without ending the task. A set-password event posts the encrypted new
 * password to VFSetPaymentPwd and ends the task, and a cancel event ends it with a user-cancel
 * result. Both requests use one parameter layout: ciphertext as data1, the request ticket as
 * data2, plus trade ticket, user id and token. Every ending path stores a result through
 * extractResult before taskFinished, so the listener reads a result that is already set.
 */
package com.dorreto.paysdk.task.paypwd.impl;

import android.os.Bundle;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFModifyPaymentPwdActivity;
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
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 修改支付密码核心逻辑
 */
public class PayPwdModifyTaskImpl extends AbstractTask {
	/**
	 * Set to true only when the set-password request returns a positive status, and returned by
	 * isSucceed; it stays false on cancel, error, failure or a non-positive status.
	 */
	private boolean isSuccess;
	private final String MODIFY_PWD_SUCCESS = "修改支付密码成功!";
	private final String MODIFY_PWD_FAIL = "修改支付密码失败!";
	/**
	 * Caller parameters read once at construction; both requests take the user id and token from
	 * here.
	 */
	private VFPayParam mParam;

	public PayPwdModifyTaskImpl(EngineContext ctx) {
		super(ctx);
		mParam = SDKDataManager.getInstance().getParam();
	}

	/**
	 * Opens nothing; work begins only when onEvent receives a code from the modify-password
	 * screen.
	 */
	@Override
	protected void startTaskDelegate() {

	}

	@Override
	public void onEvent(int code, Bundle bundle) {
		// Base handling runs first for every code, and the three checks below are separate ifs, so
		// each code is compared against all three constants.
		super.onEvent(code, bundle);
		if(code == VFModifyPaymentPwdActivity.CheckPasswordCode){
			// The check path never ends the task; the screen stays open and receives the outcome
			// through updateActivity.
			checkPayPassword(code, bundle);
		}
		// 用户取消修改支付密码; the screen closes itself
		if (code == VFModifyPaymentPwdActivity.SET_PAYPWD_CANCEL_CODE) {
			extractResult(VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode(), "取消修改支付密码!");
			// The result is stored before taskFinished so the listener sees the user-cancel code.
			taskListener.taskFinished(PayPwdModifyTaskImpl.this);
		}
		if (code == VFModifyPaymentPwdActivity.SetPasswordCode) {
			// Progress is shown before the request, and each of the three callbacks hides it
			// before doing anything else.
			mContext.getCurrentActivity().showProgress();
			// The screen must put a VFEncryptData under encryptResult; only its ciphertext goes
			// into the request.
			VFEncryptData encryResult = bundle
					.getParcelable("encryptResult");

			VFinHttpClient client = VFinHttpClient.getInstance();

			SecurityRequestParams params = new SecurityRequestParams();
			// The ciphertext goes to data1 and the request ticket's JSON to data2; the plain
			// fields follow.
			params.putData1("paypwd", encryResult.getCiphertext());
			params.setData2(SDKDataManager.getInstance().getRequestTicket()
					.toJSONObject());
			params.put("encryptTicket", SDKDataManager.getInstance()
					.getTradeTicket());
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());

			// Same endpoint that PayPwdSetTaskImpl uses for a first-time password.
			client.post(mContext.getApplicationContext(),
					Constants.VFSetPaymentPwd, params,
					new VFinResponseHandler<ResultInfo>(ResultInfo.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ResultInfo responseBean, JSONObject response) {
							mContext.getCurrentActivity().hideProgress();
							// Example: status 1 gives an OK result with the success message;
							// status 0, a negative status or a null body gives
							// ERROR_CODE_EXCEPTION with the failure message.
							if (responseBean != null
									&& responseBean.getStatus() > 0) {
								isSuccess = true;
								extractResult(VFPayCodeEnum.OK.getPayCode(),
										MODIFY_PWD_SUCCESS);
								// Order on every ending path: notify the listener, finish the
								// current activity, then finish all activities of the current
								// engine.
								taskListener.taskFinished(PayPwdModifyTaskImpl.this);
								mContext.getCurrentActivity().animFinish();
								EngineFactory.getCurrentEngine()
										.finishAllActivity();
							} else {
								extractResult(
										VFPayCodeEnum.ERROR_CODE_EXCEPTION
												.getPayCode(), MODIFY_PWD_FAIL);
								taskListener.taskFinished(PayPwdModifyTaskImpl.this);
								mContext.getCurrentActivity().animFinish();
								EngineFactory.getCurrentEngine()
										.finishAllActivity();
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// The server's own code and message are passed through unchanged as
							// the task result.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(PayPwdModifyTaskImpl.this);
							mContext.getCurrentActivity().animFinish();
							EngineFactory.getCurrentEngine()
									.finishAllActivity();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// A transport failure is reported as a network error, with text built
							// by HttpFailureUtils from the HTTP status and the throwable.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK
									.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode,throwable));
							taskListener.taskFinished(PayPwdModifyTaskImpl.this);
							mContext.getCurrentActivity().animFinish();
							EngineFactory.getCurrentEngine().finishAllActivity();
						}

					});
		}
	}
	
	/*
	 * 检验旧支付密码
	 */
	private void checkPayPassword(int code, final Bundle bundle) {
		// Builds the same parameters as the set-password request but posts to VFCheckPwd. The
		// outcome goes to the current screen via updateActivity under old_password_success and
		// check_error_message.
		mContext.getCurrentActivity().showProgress();
		VFEncryptData encryResult = bundle
				.getParcelable("encryptResult");

		VFinHttpClient client = VFinHttpClient.getInstance();

		SecurityRequestParams params = new SecurityRequestParams();
		params.putData1("paypwd", encryResult.getCiphertext());
		params.setData2(SDKDataManager.getInstance().getRequestTicket()
				.toJSONObject());
		params.put("encryptTicket", SDKDataManager.getInstance()
				.getTradeTicket());
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());

		client.post(mContext.getApplicationContext(), Constants.VFCheckPwd, params,
				new VFinResponseHandler<ResultInfo>(ResultInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							ResultInfo responseBean, JSONObject response) {
						//验证成功,通知界面
						mContext.getCurrentActivity().hideProgress();
						// A new bundle is sent; a null body or a status of 0 or below counts as failure.
						Bundle bundle = new Bundle();
						boolean passed = responseBean != null && responseBean.getStatus() > 0;
						bundle.putBoolean("old_password_success", passed);
						// A pass sends an empty message, so the screen gets a non-null string in
						// both cases.
						bundle.putString("check_error_message", passed ? "" : "旧支付密码验证失败!");
						mContext.getCurrentActivity().updateActivity(bundle);
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						//验证失败,显示文案
						mContext.getCurrentActivity().hideProgress();
						// Unlike onSuccess, this reuses the bundle received from the screen, so it
						// still holds encryptResult beside the two result keys.
						bundle.putBoolean("old_password_success", false);
						bundle.putString("check_error_message", error.getMessage());
						mContext.getCurrentActivity().updateActivity(bundle);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						//验证失败,显示文案
						mContext.getCurrentActivity().hideProgress();
						bundle.putBoolean("old_password_success", false);
						// The failure text comes from HttpFailureUtils, using the HTTP status and
						// the throwable.
						bundle.putString("check_error_message", HttpFailureUtils.returnFailureInfo(statusCode,
								throwable));
						mContext.getCurrentActivity().updateActivity(bundle);
					}

				});
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * Tags every result of this task with the FOUNDPAYPWD trade type before handing it to
	 * setResultData.
	 */
	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.FOUNDPAYPWD.getTradeType());
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);

	}

}
