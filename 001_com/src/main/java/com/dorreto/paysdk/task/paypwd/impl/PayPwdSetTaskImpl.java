/*
 * Sends a new payment password, encrypted by the set-password screen, to VFSetPaymentPwd and ends
 * the task with the outcome. It also ends the task when the screen sends code 101, recording a
 * user-cancel result. The request carries the ciphertext as data1, the request ticket as data2,
 * and the trade ticket, user id and token. Every ending path stores a result, calls taskFinished,
 * finishes the current activity and then all activities of the current engine.
 */
package com.dorreto.paysdk.task.paypwd.impl;

import android.os.Bundle;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.VFSetPaymentPwdActivity;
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
 * 设置/找回支付密码核心逻辑
 */
public class PayPwdSetTaskImpl extends AbstractTask {
	/**
	 * Set to true only on a positive status from the set request; isSucceed returns it.
	 */
	private boolean isSuccess;

	private final String SET_PAY_PASSWORD_SUCCESS = "支付密码设置成功!";
	private final String SET_PAY_PASSWORD_FIAL = "支付密码设置失败!";
	private final String SET_PAY_PASSWORD_CANCEL = "取消设置支付密码!";
	private VFPayParam mParam;

	public PayPwdSetTaskImpl(EngineContext ctx) {
		super(ctx);
		mParam = SDKDataManager.getInstance().getParam();
	}
	
	/**
	 * Opens nothing; the task acts only on codes that reach onEvent.
	 */
	@Override
	protected void startTaskDelegate() {

	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	@Override
	public void onEvent(int code, Bundle bundle) {
		if (code == VFSetPaymentPwdActivity.SetPasswordCode) {
			// Progress is shown before the request; each callback hides it first.
			mContext.getCurrentActivity().showProgress();
			// The screen must supply a VFEncryptData under encryptResult; only its ciphertext is
			// sent.
			VFEncryptData encryResult = bundle
					.getParcelable("encryptResult");
			VFinHttpClient client = VFinHttpClient.getInstance();

			SecurityRequestParams params = new SecurityRequestParams();
			params.putData1("paypwd", encryResult.getCiphertext());
			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
			params.put("encryptTicket", SDKDataManager.getInstance()
					.getTradeTicket());
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			client.post(mContext.getApplicationContext(),
					Constants.VFSetPaymentPwd, params,
					new VFinResponseHandler<ResultInfo>(ResultInfo.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ResultInfo responseBean, JSONObject response) {
							mContext.getCurrentActivity().hideProgress();
							// Example: status 2 gives OK with the success text; status 0, a
							// negative status or a null body gives ERROR_CODE_EXCEPTION with the
							// failure text.
							if (responseBean != null && responseBean.getStatus() > 0 ) {
								isSuccess = true;
								extractResult(VFPayCodeEnum.OK.getPayCode(), SET_PAY_PASSWORD_SUCCESS);
								// Listener first, then the current activity, then all activities
								// of the current engine; the same order is used on every path.
								taskListener.taskFinished(PayPwdSetTaskImpl.this);
								mContext.getCurrentActivity().animFinish();
								EngineFactory.getCurrentEngine().finishAllActivity();
								return ;
							}else {
								extractResult(VFPayCodeEnum.ERROR_CODE_EXCEPTION.getPayCode(), SET_PAY_PASSWORD_FIAL);
								taskListener.taskFinished(PayPwdSetTaskImpl.this);
								mContext.getCurrentActivity().animFinish();
								EngineFactory.getCurrentEngine().finishAllActivity();
								return;
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// The server's code and message become the task result as they are.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(PayPwdSetTaskImpl.this);
							mContext.getCurrentActivity().animFinish();
							EngineFactory.getCurrentEngine().finishAllActivity();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// A network error code is used, with text from HttpFailureUtils built
							// from the status and the throwable.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode,throwable));
							taskListener.taskFinished(PayPwdSetTaskImpl.this);
							mContext.getCurrentActivity().animFinish();
							EngineFactory.getCurrentEngine().finishAllActivity();
						}

					});
		}else if (code == 101) {
			// 用户取消设置支付密码
			isSuccess = false;
			// Ends the task the same way as the request paths: a user-cancel result, taskFinished,
			// then both activity finishes.
			extractResult(VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode(), "取消设置支付密码!");
			taskListener.taskFinished(PayPwdSetTaskImpl.this);
			mContext.getCurrentActivity().animFinish();
			EngineFactory.getCurrentEngine().finishAllActivity();
		}

	}

	/**
	 * Stores a result model with code and message only; no trade type is set.
	 */
	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}

}
