/*
 * Adds a withdrawal bank account. Starting the task only hands the current activity a bundle
 * asking it to show a no-card alert and jump onward. The work happens in onEvent. Event 105 posts
 * the entered bank details to the add-bank-account endpoint, with the account number and real name
 * in data1, the request ticket in data2 and the rest as plain fields. On success it stores the
 * returned payment limits, sets taskCode 203 and finishes. Event 205 closes all engine activities,
 * and event 206 marks a return to the previous task and finishes.
 */
package com.dorreto.paysdk.task.impl;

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
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class WithdrawBindCardTaskImpl extends AbstractTask {

	private final String NO_BIND_CARD = "您还没有绑定银行卡!";
	
	private VFPayParam mParam;
	
	/**
	 * Set true by a successful bind or by event 206; error paths leave it unchanged.
	 */
	private boolean isSuccess;
	
	/**
	 * Read from SDKDataManager only when event 105 arrives.
	 */
	private AddWithdrawBankInfo withdrawInfo;
	
	public WithdrawBindCardTaskImpl(EngineContext context) {
		super(context);
		
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		// These keys must match what the activity's updateActivity reads; flag 1 is passed through
		// without interpretation here.
		Bundle data = new Bundle();
		data.putBoolean("alertToJumpNextActivity", true);
		data.putString("alertString", NO_BIND_CARD);
		data.putInt("flag", 1);
		mContext.getCurrentActivity().updateActivity(data);
	}

	@Override
	public void onEvent(int eventCode, Bundle data) {
		
		super.onEvent(eventCode, data);
		
		switch (eventCode) {
		case 105:
			// Read at event time rather than in the constructor, so it reflects the manager's
			// current bank info.
			withdrawInfo = SDKDataManager.getInstance().getWithdrawBankInfo();
			mContext.getCurrentActivity().showProgress();
			VFinHttpClient client = VFinHttpClient.getInstance();
			
			// The account number is stored before the request is sent, so it stays set even if the
			// bind fails.
			SDKDataManager.getInstance().setAccount(withdrawInfo.getBankAccountNum());
			
			SecurityRequestParams params = new SecurityRequestParams();
			
			params.putData1("bankAccountNum", withdrawInfo.getBankAccountNum());
			params.putData1("realName", withdrawInfo.getRealName());
			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject()); //二级安全
			
			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket()); //二级安全
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			// Numeric trade type and card type are sent as text through String.valueOf.
			params.put("tradeType", String.valueOf(mParam.getTradeType()));
			params.put("bankCode", withdrawInfo.getBankCode());
			params.put("province", withdrawInfo.getProvince());
			params.put("city", withdrawInfo.getCity());
			params.put("cardType", String.valueOf(withdrawInfo.getCardType()));
			params.put("branchCode", withdrawInfo.getBranchCode());
			
			client.post(mContext.getApplicationContext(), Constants.VFAddBankAccount, params,
					new VFinResponseHandler<WithdrawAccountSuccessInfo>(WithdrawAccountSuccessInfo.class){
						@Override
						public void onSuccess(int statusCode, Header[] headers, WithdrawAccountSuccessInfo responseBean, JSONObject response) {
							isSuccess = true;
							mContext.getCurrentActivity().hideProgress();
							
							// Limits are saved before taskFinished, so anything the listener
							// starts can already read them from the manager.
							savePaymentLimitInfo(responseBean);
							
							// Success records no result model; the listener gets taskCode 203
							// instead, set before it is notified.
							taskCode = 203;
							taskListener.taskFinished(WithdrawBindCardTaskImpl.this);
							// Only the success path closes the current activity; the error and
							// failure paths leave it open.
							mContext.getCurrentActivity().finish();
						}
						
						@Override
						public void onError(int errorNumber, Header[] headers, ResponseError errorResponse) {
							mContext.getCurrentActivity().hideProgress();
							// Server code and message are recorded as a withdraw-typed result.
							extractResult(errorResponse.getCode(), errorResponse.getMessage());
							taskListener.taskFinished(WithdrawBindCardTaskImpl.this);
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Transport failures get the SDK network code and a message built from
							// the status and the throwable.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), 
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(WithdrawBindCardTaskImpl.this);
						}

					});
			break;
		case 205:
			// Closes every activity of the current engine without reporting the task finished.
			EngineFactory.getCurrentEngine().finishAllActivity();
			
			break;
		case 206:

			isSuccess = true;

			// Event 206 talks to the current engine directly instead of taskListener: it marks the
			// previous task, then reports this one finished.
			EngineFactory.getCurrentEngine().setMarkToPreviousTask();
			EngineFactory.getCurrentEngine().taskFinished(this);

			break;
		// Other codes get only the base class handling above.
		default:
			break;
		}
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
	 * Copies the five limit fields from the bind response into a new PaymentLimit and replaces the
	 * manager's stored limit with it.
	 */
	private void savePaymentLimitInfo(WithdrawAccountSuccessInfo bindSuccessInfo){
		
		PaymentLimit paymentLimit = new PaymentLimit();
		paymentLimit.setPayLimit(bindSuccessInfo.getPayLimit());
		paymentLimit.setTodayPayLimit(bindSuccessInfo.getTodayPayLimit());
		paymentLimit.setMaxPayLimit(bindSuccessInfo.getMaxPayLimit());
		paymentLimit.setWithdrawLimit(bindSuccessInfo.getWithdrawLimit());
		paymentLimit.setTradeCardList(bindSuccessInfo.getTradeCardList());
		
		SDKDataManager.getInstance().setPaymentLimit(paymentLimit);
		
	}
	
	private void extractResult(int code, String message) {
		VFSDKResultModel model = new VFSDKResultModel();
		model.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
		model.setResultCode(code);
		model.setMessage(message);
		setResultData(model);
	}
	
}
