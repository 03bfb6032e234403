/*
 * Verifies the SMS code in the recover-payment-password flow. Starting the task opens the
 * found-password screen with a slide transition. A VerifySmsode event from that screen posts user
 * id, token, the SMS code and a ticket from SDKDataManager's stored ResultInfo to VFConfirmPayPwd.
 * A positive status ends the task with an OK result and closes all activities. A server error that
 * carries a message only shows it as a toast and leaves the screen open, while an error without a
 * message or a network failure ends the task with a failure result.
 */
package com.dorreto.paysdk.task.paypwd.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.VFFoundPayPwdActivity;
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
 * 找回支付密码，短信验证码验证核心逻辑
 */
public class PayPwdModifyVerifySmsTaskImpl extends AbstractTask {
	private boolean isSuccess;
	private final String MODIFY_PWD_SUCCESS = "修改支付密码成功!";
	private final String MODIFY_PWD_FAIL = "修改支付密码失败!";
	private VFPayParam mParam;
	/**
	 * Re-read from SDKDataManager on each verify event; only its ticket is used.
	 */
	private ResultInfo resultInfo;

	public PayPwdModifyVerifySmsTaskImpl(EngineContext ctx) {
		super(ctx);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFFoundPayPwdActivity.class);
		mContext.startActivity(intent);
		// The transition is applied to the current activity right after startActivity so the new
		// screen slides in.
		mContext.getCurrentActivity().overridePendingTransition(
				R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}

	@Override
	public void onEvent(int code, Bundle bundle) {
		super.onEvent(code, bundle);
		if (code == VFFoundPayPwdActivity.VerifySmsode) {
			
			resultInfo = SDKDataManager.getInstance().getResultInfo();
			// 获取传过来的短信码
			String msgCode = bundle.getString("msgCode");
			mContext.getCurrentActivity().showProgress();

			VFinHttpClient client = VFinHttpClient.getInstance();

			RequestParams params = new RequestParams();
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// A null or empty code is sent as an empty string, so the msgcode key is always
			// present.
			if(TextUtils.isEmpty(msgCode)){
				msgCode="";
			}
			params.put("msgcode", msgCode);
			// A missing ResultInfo likewise sends an empty ticket rather than leaving the key out.
			if(resultInfo != null){
				params.put("ticket", resultInfo.getTicket());
			}else{
				params.put("ticket", "");
			}

			client.post(mContext.getApplicationContext(),
					Constants.VFConfirmPayPwd, params,
					new VFinResponseHandler<ResultInfo>(ResultInfo.class) {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ResultInfo responseBean, JSONObject response) {
							mContext.getCurrentActivity().hideProgress();
							// Example: status 1 marks success, stores OK with the success message,
							// and closes every activity of the current engine.
							if (responseBean != null
									&& responseBean.getStatus() > 0) {
								isSuccess = true;
								extractResult(VFPayCodeEnum.OK.getPayCode(),
										MODIFY_PWD_SUCCESS);
								taskListener.taskFinished(PayPwdModifyVerifySmsTaskImpl.this);
								mContext.getCurrentActivity().animFinish();
								EngineFactory.getCurrentEngine()
										.finishAllActivity();
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// A non-empty server message only shows a toast; the task is not
							// finished, and the user stays on the screen.
							if(!TextUtils.isEmpty(error.getMessage())){
								//显示错误信息提示
								mContext.getCurrentActivity().showShortToast(error.getMessage());
							}else{
								// Without a server message, the server's code is kept and the
								// fixed failure text is used, then the task ends as in the other
								// ending paths.
								extractResult(error.getCode(), MODIFY_PWD_FAIL);
								taskListener.taskFinished(PayPwdModifyVerifySmsTaskImpl.this);
								mContext.getCurrentActivity().animFinish();
								EngineFactory.getCurrentEngine()
										.finishAllActivity();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// A transport failure ends the task with the network error code and
							// text from HttpFailureUtils.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK
									.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode,throwable));
							taskListener.taskFinished(PayPwdModifyVerifySmsTaskImpl.this);
							mContext.getCurrentActivity().animFinish();
							EngineFactory.getCurrentEngine().finishAllActivity();
						}

					});

		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * Unlike PayPwdModifyTaskImpl, no trade type is set on the result.
	 */
	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}
}
