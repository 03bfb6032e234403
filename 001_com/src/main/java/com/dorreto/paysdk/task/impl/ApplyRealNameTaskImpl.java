/*
 * Runs the real-name application step. Starting the task opens the application activity, and when
 * that activity reports event 100 with a RealNameInfo bundle, the card number, name and ID number
 * are posted together with the tickets that AuthTaskImpl saved in SDKDataManager. A positive
 * status stores the response as the apply info, which ApplyRealNameVerifySmsTaskImpl later reads.
 * Anything else records a business-error result. Every callback hides the progress indicator and
 * notifies taskListener, so the engine decides what runs next.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFBrineTecApplyPayActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.RealNameInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 申请实名认证
 * 
 */
public class ApplyRealNameTaskImpl extends AbstractTask {

	/**
	 * Only the success callback sets this. Error and network-failure paths leave it at its
	 * previous value, which defaults to false.
	 */
	private boolean isSuccess;
	private final String REALNAME_FAIL = "实名认证失败!";
	private VFPayParam mParam;

	public ApplyRealNameTaskImpl(EngineContext ctx) {
		super(ctx);
		// The param is read once at construction, so a param set on SDKDataManager afterwards is
		// not seen by this instance.
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFBrineTecApplyPayActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		super.onEvent(eventCode, bundle);
		// Only event code 100 starts the request. Every other code is only handed to the base
		// class.
		if (eventCode == 100) {
			// The bundle must hold a RealNameInfo under "realNameInfo". The mobile is stored
			// before the request, so it stays set even if the request later fails.
			RealNameInfo realNameInfo = (RealNameInfo) bundle
					.getSerializable("realNameInfo");
			SDKDataManager.getInstance().setMobile(realNameInfo.getMobile());
			Logger.e("执行实名认证--->");
			mContext.getCurrentActivity().showProgress();
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			SecurityRequestParams params = new SecurityRequestParams();
			params.putData1("bankAccountNum",
					realNameInfo.getBankAccountNum());
			params.putData1("realName", realNameInfo.getRealName());
			params.putData1("idCardNo", realNameInfo.getIDCardNo());
			// The request ticket and, below, the trade ticket are the ones AuthTaskImpl stores on
			// success, so that task has to have completed first.
			params.setData2(SDKDataManager.getInstance().getRequestTicket()
					.toJSONObject());
			params.put("encryptTicket", SDKDataManager.getInstance()
					.getTradeTicket());
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			params.put("mobile", realNameInfo.getMobile());
			httpClient.post(mContext.getApplicationContext(),
					Constants.VFApplyRealName, params,
					new VFinResponseHandler<ApplyResultInfo>(
							ApplyResultInfo.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ApplyResultInfo responseBean, JSONObject response) {
							mContext.getCurrentActivity().hideProgress();
							// A null body, or a status of zero or less, counts as refusal and
							// produces the fixed failure message.
							if (responseBean != null
									&& responseBean.getStatus() > 0) {
								isSuccess = true;
								// The stored ApplyResultInfo supplies the ticket that the SMS
								// confirmation step sends.
								SDKDataManager.getInstance().setApplyInfo(
										responseBean);
							} else {
								isSuccess = false;
								extractResult(
										VFPayCodeEnum.ERROR_CODE_BUSINESS
												.getPayCode(), REALNAME_FAIL);
							}
							// The application activity is finished only on this path. The error
							// and failure callbacks leave it open.
							mContext.getCurrentActivity().finish();
							taskListener.taskFinished(ApplyRealNameTaskImpl.this);
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// The server's own code and message are passed through unchanged as
							// the task result.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(ApplyRealNameTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Transport failures are reported with the network error code and a
							// message built from the status code and exception.
							extractResult(
									VFPayCodeEnum.ERROR_CODE_NETWORK
											.getPayCode(),
									HttpFailureUtils.returnFailureInfo(
											statusCode, throwable));
							taskListener.taskFinished(ApplyRealNameTaskImpl.this);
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
		// The result is tagged with the AUTHENALNAME trade type and handed to setResultData on the
		// base task.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.AUTHENALNAME.getTradeType());
		resultModel.setResultCode(code);
		resultModel.setMessage(msg);
		setResultData(resultModel);
	}
}
