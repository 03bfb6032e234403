/*
 * Opens the set-password activity with a slide animation and waits for its events. On the
 * set-password event it posts the new password's ciphertext, with both tickets, uid and token, to
 * the reset endpoint. A non-null parsed ResultInfo is saved on SDKDataManager and the task
 * succeeds, with the activities left open. A null bean, a business error or a network failure
 * records a failure result, closes all activities and finishes the task. Event 101 records a user
 * cancel the same way; other event codes do nothing beyond super.onEvent.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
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

public class FoundPayPwdTaskImpl extends AbstractTask {
	private VFPayParam mParam = SDKDataManager.getInstance().getParam();
	/**
	 * Defaults to false; only a non-null reset response sets it true.
	 */
	private boolean isSuccess;

	private final String RESET_PWD_ERROR = "找回密码失败!";
	private final String SET_PAY_PASSWORD_CANCEL = "用户取消设置支付密码!";

	public FoundPayPwdTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		// Built from the application context; mContext starts it, and the current activity then
		// sets the transition animation.
		Intent newIntent = new Intent(mContext.getApplicationContext(), VFSetPaymentPwdActivity.class);
		mContext.startActivity(newIntent);

		// 设置 支付密码界面动画
		mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		super.onEvent(eventCode, bundle);

		if (eventCode == VFSetPaymentPwdActivity.SetPasswordCode) {
			// Progress shown here is hidden in each of the three HTTP callbacks.
			mContext.getCurrentActivity().showProgress();
		    // 调用接口重置支付密码，结果保存到 SDKDataManager
			VFEncryptData encryResult = bundle.getParcelable("encryptResult");

			// 请求接口
			VFinHttpClient httpClient = VFinHttpClient.getInstance();

			// The event bundle must carry an encryptResult parcelable, or reading its ciphertext
			// fails.
			SecurityRequestParams params = new SecurityRequestParams();
			// The new password is sent as "paypwd", wrapped through putData1 like the other
			// secured fields.
			params.putData1("paypwd", encryResult.getCiphertext());

			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());

			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());

			httpClient.post(mContext.getApplicationContext(), Constants.VFResetPayPwd, params, new VFinResponseHandler<ResultInfo>(ResultInfo.class) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, ResultInfo responseBean, JSONObject response) {
					mContext.getCurrentActivity().hideProgress();
					// Success needs a parsed non-null bean; a null body with a success status is
					// reported as a business error with RESET_PWD_ERROR.
					if (responseBean != null) {
						isSuccess = true;
						SDKDataManager.getInstance().setResultInfo(responseBean);
						taskListener.taskFinished(FoundPayPwdTaskImpl.this);
					} else {
						// On failure paths, activities close before taskFinished, so the listener
						// runs after the screens are gone.
						extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), RESET_PWD_ERROR);
						EngineFactory.getCurrentEngine().finishAllActivity();
						taskListener.taskFinished(FoundPayPwdTaskImpl.this);
					}

				}

				@Override
				public void onError(int statusCode, Header[] headers, ResponseError error) {
					mContext.getCurrentActivity().hideProgress();
					// The server's own code and message go into the result unchanged.
					extractResult(error.getCode(), error.getMessage());
					EngineFactory.getCurrentEngine().finishAllActivity();
					taskListener.taskFinished(FoundPayPwdTaskImpl.this);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					mContext.getCurrentActivity().hideProgress();
					extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable));
					EngineFactory.getCurrentEngine().finishAllActivity();
					taskListener.taskFinished(FoundPayPwdTaskImpl.this);
				}
			});
		} else if (eventCode == 101) {
			// Cancel event: the flag is cleared, a user-cancel result is stored, and the screens
			// close before the listener is told.
			this.isSuccess = false;
			extractResult(VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode(), SET_PAY_PASSWORD_CANCEL);
			EngineFactory.getCurrentEngine().finishAllActivity();

			this.taskListener.taskFinished(this);
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	// 失败的结果处理
	private void extractResult(int resultCode, String message) {
		// Every failure result here is tagged with the found-pay-password trade type before being
		// handed to setResultData.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.FOUNDPAYPWD.getTradeType());

		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}
}
