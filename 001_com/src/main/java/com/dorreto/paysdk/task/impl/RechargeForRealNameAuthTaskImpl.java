/*
 * Handles the recharge event for this task: when onEvent receives JUMP_ONLINE_BANK_TASK_CODE, it
 * builds a VoucherInfo from the bundle's instId, amount and bankCode, stores it in SDKDataManager,
 * and posts a SecurityRequestParams request to Constants.VFVouCharge. Each response callback hides
 * the progress indicator and calls taskFinished, so the listener can then read isSucceed and any
 * result data. startTaskDelegate does no work, so nothing is sent until the event arrives.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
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

/***
 * 充值通用任务
 */
public class RechargeForRealNameAuthTaskImpl extends AbstractTask {
	/**
	 * Message put into the result when the server answers with a zero or negative status.
	 */
	private final String RECHARGE_FAIL = "充值失败!";

	/**
	 * The only event code onEvent acts on; any other code is ignored.
	 */
	public final static int JUMP_ONLINE_BANK_TASK_CODE = 200;// 跳转网银充值任务
	public final static int BackToTaskBindCode = 122;

	/**
	 * Set to true once the server returns a parsed result with a positive status. The error and
	 * failure paths leave it false.
	 */
	private boolean isSuccess;
	/**
	 * Read once in the constructor; supplies the uid and token sent with the request.
	 */
	private VFPayParam mParam;

	public RechargeForRealNameAuthTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Logger.d("startTaskDelegate");
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		Logger.d("onEvent, eventCode: " + eventCode);
		// 跳转到网银充值功能
		if (eventCode == JUMP_ONLINE_BANK_TASK_CODE) {
			mContext.getCurrentActivity().showProgress();
			// 接口号
			String instId = bundle.getString("instId");
			// 充值金额
			String strAmount = bundle.getString("amount");
			// 银行卡编号
			String bankCode = bundle.getString("bankCode");

			VoucherInfo rechargeInfo = new VoucherInfo();
			rechargeInfo.setInstid(instId);
			// 充值金额
			rechargeInfo.setBankMoney(strAmount);
			// 附言
			rechargeInfo.setNote(null);
			// 银行卡编号
			rechargeInfo.setBackCode(bankCode);
			// Stored before the request is sent, so the voucher details are in SDKDataManager
			// whatever the response turns out to be.
			SDKDataManager.getInstance().setVoucherInfo(rechargeInfo);
			
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			// 设置公共参数
			SecurityRequestParams params = new SecurityRequestParams();
			// The amount goes into data1 and the request ticket's JSON into data2, alongside the
			// plain encryptTicket, uid, token and instid fields.
			params.putData1("bankMoney", rechargeInfo.getBankMoney());
			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			params.put("instid", rechargeInfo.getInstid());
			// The note was set to null above, so the else branch applies and an empty string is
			// sent.
			if(rechargeInfo.getNote() != null){
				params.put("note", rechargeInfo.getNote());
			}else{
				params.put("note", "");
			}
			
			
			httpClient.post(mContext.getApplicationContext(),
					Constants.VFVouCharge, params,
					new VFinResponseHandler<VoucherResultInfo>(
							VoucherResultInfo.class) {
						@Override
						public void onSuccess(int statusCode,
								Header[] headers,
								final VoucherResultInfo responseBean,
								JSONObject response) {
							// For example, status 1 gives true; status 0 or -1 gives false and
							// leads to the business-failure branch below.
							isSuccess = responseBean.getStatus() > 0;
							mContext.getCurrentActivity().hideProgress();
							SDKDataManager.getInstance().setVoucherResultInfo(
									responseBean);
							// Only a positive status counts as success. A zero or negative status
							// ends the task as a business failure.
							if (responseBean.getStatus() > 0) {
								taskListener.taskFinished(RechargeForRealNameAuthTaskImpl.this);
							} else {
								extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), RECHARGE_FAIL);
								taskListener.taskFinished(RechargeForRealNameAuthTaskImpl.this);
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {

							mContext.getCurrentActivity().hideProgress();
							// Passes the server-supplied code and message through unchanged as the
							// task result.
							extractResult(error.getCode(),
									error.getMessage());
							taskListener.taskFinished(RechargeForRealNameAuthTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Transport failures use the network error code, with the text built
							// by HttpFailureUtils from the HTTP status and exception.
							extractResult(
									VFPayCodeEnum.ERROR_CODE_NETWORK
											.getPayCode(),
									HttpFailureUtils.returnFailureInfo(statusCode,
											throwable));
							taskListener.taskFinished(RechargeForRealNameAuthTaskImpl.this);
						}
					});
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	private void extractResult(int resultCode,String message) {
		// Each result built here is tagged as a RECHARGE trade; the positive-status path does not
		// call this, so no result data is set there.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}

}
