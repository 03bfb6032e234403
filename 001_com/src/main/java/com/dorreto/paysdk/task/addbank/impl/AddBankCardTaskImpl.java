/*
 * Submits a new withdrawal bank card. The task opens no screen of its own: on event 105 it takes
 * the card details already stored in SDKDataManager and posts them with the user's credentials and
 * tickets. On success it saves the returned payment limits globally before reporting the result.
 * Every reply path ends the task through taskFinished, but only success closes the current screen
 * with animFinish and makes isSucceed true.
 */
package com.dorreto.paysdk.task.addbank.impl;

import android.os.Bundle;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.AddWithdrawBankInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.WithdrawAccountSuccessInfo;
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
 * 描述：添加卡动作
 */
public class AddBankCardTaskImpl extends AbstractTask {

	private boolean isSuccess;
	/**
	 * Filled from SDKDataManager when event 105 arrives, not in the constructor; the add-card
	 * screen must have stored it first or the getters below fail.
	 */
	private AddWithdrawBankInfo withdrawInfo;
	private VFPayParam mParam;

	public AddBankCardTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	/**
	 * Nothing is started here: the current activity is updated with null, and the task waits for
	 * event 105.
	 */
	@Override
	protected void startTaskDelegate() {
		// 更新当前Activity
		mContext.getCurrentActivity().updateActivity(null);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		// The base onEvent does nothing, so this call does not affect the result.
		super.onEvent(eventCode, bundle);
		if (eventCode == 105) {
			this.withdrawInfo = SDKDataManager.getInstance().getWithdrawBankInfo();
			mContext.getCurrentActivity().showProgress();
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			// The account number is stored globally before the request is sent, so it stays set
			// even if the request fails.
			SDKDataManager.getInstance().setAccount(withdrawInfo.getBankAccountNum());
			SecurityRequestParams params = new SecurityRequestParams();
			// Card number and real name go through putData1, kept apart from the plain fields
			// below, and the request ticket is attached as data2 JSON.
			params.putData1("bankAccountNum", withdrawInfo.getBankAccountNum());
			params.putData1("realName", withdrawInfo.getRealName());
			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// Trade type is sent as the numeric WITHDRAW value in string form; extractResult tags
			// every result with the same value.
			params.put("tradeType", String.valueOf(VFTradeTypeEnum.WITHDRAW.getTradeType()));
			params.put("bankCode", withdrawInfo.getBankCode());
			params.put("province", withdrawInfo.getProvince());
			params.put("city", withdrawInfo.getCity());
			params.put("cardType", String.valueOf(withdrawInfo.getCardType()));
			params.put("branchCode", withdrawInfo.getBranchCode());
			httpClient.post(mContext.getApplicationContext(), Constants.VFAddBankAccount, params,
					new VFinResponseHandler<WithdrawAccountSuccessInfo>(WithdrawAccountSuccessInfo.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, WithdrawAccountSuccessInfo responseBean,
								JSONObject response) {
							// Set first, so isSucceed already reports true when the listener runs.
							isSuccess = true;
							// 请求结束
							mContext.getCurrentActivity().hideProgress();
							// Limits are saved before taskFinished, so any task started from the
							// listener can read them.
							savePaymentLimitInfo(responseBean);
							// 表明任务执行成功，添加银行卡成功
							extractResult(VFPayCodeEnum.OK.getPayCode(), "添加银行卡成功。");
							// 通知Engine任务执行完毕
							taskListener.taskFinished(AddBankCardTaskImpl.this);
							mContext.getCurrentActivity().animFinish();

						}

						@Override
						public void onError(int statusCode, Header[] headers, ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// Server errors end the task with the server's own code and message;
							// the screen stays open and isSuccess stays false.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(AddBankCardTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(AddBankCardTaskImpl.this);
						}
					});
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * Copies the five limit fields from the reply into a fresh PaymentLimit, replacing the stored
	 * one.
	 */
	private void savePaymentLimitInfo(WithdrawAccountSuccessInfo responseBean) {
		PaymentLimit paymentLimit = new PaymentLimit();
		paymentLimit.setPayLimit(responseBean.getPayLimit());
		paymentLimit.setTodayPayLimit(responseBean.getTodayPayLimit());
		paymentLimit.setMaxPayLimit(responseBean.getMaxPayLimit());
		paymentLimit.setWithdrawLimit(responseBean.getWithdrawLimit());
		paymentLimit.setTradeCardList(responseBean.getTradeCardList());
		SDKDataManager.getInstance().setPaymentLimit(paymentLimit);
	}

	private void extractResult(int resultCode, String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}
}
