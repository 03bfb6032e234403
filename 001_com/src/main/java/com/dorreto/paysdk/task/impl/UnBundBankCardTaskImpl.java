/*
 * Unbinds a bank card as soon as the task starts. It puts uid, token and the trade ticket as plain
 * fields, the encrypted pay password and card id in data1, and the request ticket JSON in data2,
 * then posts them to the delete-card endpoint. Each callback hides progress, records an
 * unbind-typed result, notifies the listener and then closes the current activity, checking for a
 * null activity each time. Success means only that the response parsed into a non-null bean.
 * SDKDataManager must already hold the encrypted password, trade ticket and request ticket when
 * the task starts.
 */
package com.dorreto.paysdk.task.impl;

import android.text.TextUtils;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.CardListInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 解绑银行卡
 */
@SuppressWarnings("unused")
public class UnBundBankCardTaskImpl extends AbstractTask {

	/**
	 * Left false unless a success callback received a non-null bean.
	 */
	private boolean isSuccess;

	private VFPayParam param;
	
	private final String UNBUND_FAIL = "解绑银行卡失败!";

	public UnBundBankCardTaskImpl(EngineContext context) {
		super(context);
		param = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		// Every access to the current activity in this class is guarded, so the request and the
		// result still go through when no activity is set.
		if (mContext.getCurrentActivity() != null){
			mContext.getCurrentActivity().showProgress();
		}

		VFinHttpClient client = VFinHttpClient.getInstance();
		// Its ciphertext is read directly below, so the encrypted password must be stored before
		// the task starts.
		VFEncryptData data = SDKDataManager.getInstance().getEncryptDataResult();
		SecurityRequestParams params = new SecurityRequestParams();

		params.put("uid", param.getUserId());
		params.put("token", param.getToken());
		params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());//二级安全
		params.putData1("payPassword", data.getCiphertext());
		//send an empty bankcardid when the order has none
		if(!TextUtils.isEmpty(param.getOrder().getBankcardId())){
			params.putData1("bankcardid", param.getOrder().getBankcardId());
		}else{
			params.putData1("bankcardid", "");
		}
		// data2 carries the request ticket as a JSON object, next to the plain encryptTicket
		// field.
		params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());//二级安全

		client.post(mContext.getApplicationContext(),
				Constants.VFDeleteBankCard, params,
				new VFinResponseHandler<CardListInfo>(CardListInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							CardListInfo responseBean, JSONObject response) {
						if (mContext.getCurrentActivity() != null)
							mContext.getCurrentActivity().hideProgress();
						// On success the raw response JSON is attached to the result, so callers
						// get the returned card-list data.
						if (responseBean != null) {
							isSuccess = true;
							extractResult(VFPayCodeEnum.OK.getPayCode(), "解绑成功。", response);
						} else {
							isSuccess = false;
							// A null bean is treated as a business failure with the fixed fail
							// message and no JSON payload.
							extractResult(
									VFPayCodeEnum.ERROR_CODE_BUSINESS
											.getPayCode(), UNBUND_FAIL, null);
						}
						// On every outcome the task finishes first, then the current screen, if
						// any, is closed.
						taskListener.taskFinished(UnBundBankCardTaskImpl.this);
						if (mContext.getCurrentActivity() != null)
							mContext.getCurrentActivity().finish();
					}

					@Override
					public void onError(int errorNumber, Header[] headers,
							ResponseError errorResponse) {
						if (mContext.getCurrentActivity() != null){
							mContext.getCurrentActivity().hideProgress();
						}
						// Server error code and message pass through with no JSON payload.
						extractResult(errorResponse.getCode(), errorResponse.getMessage(), null);
						taskListener.taskFinished(UnBundBankCardTaskImpl.this);
						if (mContext.getCurrentActivity() != null){
							mContext.getCurrentActivity().finish();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (mContext.getCurrentActivity() != null)
							mContext.getCurrentActivity().hideProgress();
						// Transport failures get the SDK network code, with a message built from
						// the HTTP status and the throwable.
						extractResult(
								VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
								HttpFailureUtils.returnFailureInfo(statusCode,
										throwable), null);
						taskListener.taskFinished(UnBundBankCardTaskImpl.this);
						if (mContext.getCurrentActivity() != null)
							mContext.getCurrentActivity().finish();
					}
				});

	}

	/**
	 * 
	 * isSucceed 判断时是否成功
	 */
	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * 
	 * extractResult 封装解绑银行卡结果数据
	 * 
	 */
	private void extractResult(int resultCode, String message, JSONObject data) {
		// Unlike the other tasks' result models, this one also carries the JSON result, which is
		// null on every failure path.
		VFSDKResultModel model = new VFSDKResultModel();
		model.setTradeType(VFTradeTypeEnum.UNBUNDCARD.getTradeType());
		model.setResultCode(resultCode);
		model.setMessage(message);
		model.setJsonResult(data);
		setResultData(model);
	}

}
