/*
 * Queries the user's account before a trade and decides which step the engine runs next.
 * startTaskDelegate posts uid, token, trade type and a fresh RequestTicket. On success it saves
 * the encrypted trade ticket, that same request ticket, the bound phone, and the limit and
 * real-name data in SDKDataManager for later tasks. checkAccount may refuse the trade because of
 * the freeze status; otherwise a branch on trade and engine type either finishes plainly or sets
 * taskCode to SetPasswordCode or BindCardCode before notifying taskListener. The error and failure
 * callbacks record a result, close the activity, mark the engine to return to the previous task
 * and send a tracking event.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFRechargeTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.bean.AuthRealNameInfo;
import com.dorreto.paysdk.bean.AuthentInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.RequestTicket;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.engine.impl.PaymentEngine;
import com.dorreto.paysdk.engine.impl.RechargeOnlineBankEngine;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.type.VFAccountStatusEnum;
import com.solnorix.track.Tracker;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 认证任务
 * 
 */
public class AuthTaskImpl extends AbstractTask {

	/**
	 * Values placed in taskCode to request a follow-up step. For example, a missing card leads to
	 * 201 and a missing payment password to 500.
	 */
	public final static int BindCardCode = 201;
	public final static int SetPasswordCode = 500;
	public final static int VouPayment = 400;
	/**
	 * Zero is used both to reset taskCode and as the "absent" value for the password and card
	 * status fields.
	 */
	private static final int NO = 0;
	private boolean isSuccess;
	private VFPayParam mParam;

	public AuthTaskImpl(EngineContext ctx) {
		super(ctx);
	}

	@Override
	protected void startTaskDelegate() {

		Logger.d("startTaskDelegate");
        
		// Reset on every run so a code or result left from an earlier run is not reported again.
		taskCode = NO;
		isSuccess = false;

		// The param is read on every run rather than in the constructor, so changes made between
		// runs are picked up.
		mParam = SDKDataManager.getInstance().getParam();

        Logger.d("auth params: " + mParam.toString());
        
		// The task may run with no current activity, so every progress and finish call is guarded
		// against null.
		if(mContext.getCurrentActivity() != null)
			mContext.getCurrentActivity().showProgress();

		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("tradeType", String.valueOf(mParam.getTradeType()));
		// The ticket is built from the trade type as text and kept final, so the callback saves
		// exactly the ticket that was sent.
		final RequestTicket ticket = new RequestTicket(mContext.getApplicationContext(), mParam.getTradeType() + "");
		Logger.d("auth requestTicket: " + ticket.toJsonString());
		params.put("requestTicket", ticket.toJsonString());
		httpClient.post(mContext.getApplicationContext(), Constants.VFQueryUserInfo, params, new VFinResponseHandler<AuthentInfo>(AuthentInfo.class) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, AuthentInfo responseBean, JSONObject response) {
				if(mContext.getCurrentActivity() != null)
					mContext.getCurrentActivity().hideProgress();

				// The encrypted ticket from the raw JSON is stored as-is. ApplyRealNameTaskImpl
				// later sends it as encryptTicket.
				String encryptTicket = response.optString("encryptTicket");
				SDKDataManager.getInstance().setTradeTicket(encryptTicket);
				SDKDataManager.getInstance().setRequestTicket(ticket);
				SDKDataManager.getInstance().setMobile(responseBean.getBindPhone());

				Logger.d("encryptTicket");
				// The limits are saved before the account check, so they are available even when
				// the trade is refused.
				savePaymentLimitInfo(responseBean);

				// Success is assumed here and withdrawn only if checkAccount refuses the account.
				isSuccess = true;

				// On refusal, checkAccount has already recorded the status-forbidden result. The
				// listener is notified before the activity is finished.
				if (!checkAccount(responseBean, mParam)) {
					isSuccess = false;
					if(mContext.getCurrentActivity() != null)
						mContext.getCurrentActivity().hideProgress();
					taskListener.taskFinished(AuthTaskImpl.this);
					if(mContext.getCurrentActivity() != null)
						mContext.getCurrentActivity().finish();
				} else {
					// Trade types 3, 6 and 8, and engine type 13, only need a payment password.
					// For example, trade type 6 with paypwdStatus 0 finishes with taskCode 500.
					if (mParam.getTradeType() == 3
						    || mParam.getTradeType() == 6
						    || mParam.getTradeType() == 8
						    || mParam.getEngineType() == 13){
						if (responseBean.getPaypwdStatus() == NO) {
							// 支付密码不存在，设置支付密码
							finishWithNextTaskCode(SetPasswordCode);
						} else {
							taskListener.taskFinished(AuthTaskImpl.this);
						}
					} else if (mParam.getTradeType() == 7
							|| mParam.getTradeType() == 0
							|| mParam.getEngineType() == 10
							|| mParam.getEngineType() == 12) {
						// Trade types 7 and 0, and engine types 10 and 12, finish with no password
						// or card check.
						taskListener.taskFinished(AuthTaskImpl.this);
					} else {
						// Trade type 1 with the ONLINE_BANK recharge type also skips both checks.
						if (mParam.getTradeType() == 1 && mParam.getRechargeType() == VFRechargeTypeEnum.ONLINE_BANK) {
							taskListener.taskFinished(AuthTaskImpl.this);
						} else {
							// All remaining cases check the password first, then the card. For
							// example, paypwdStatus 1 with relatecardStatus 0 gives BindCardCode,
							// 201.
							if (responseBean.getPaypwdStatus() == NO) {
								// 支付密码不存在，设置支付密码
								finishWithNextTaskCode(SetPasswordCode);
							} else {
								// A null card list also leads to binding, even when
								// relatecardStatus is nonzero.
								if (responseBean.getRelatecardStatus() == NO
										|| responseBean.getTradeCardList() == null) {
									// 没有订单关联银行卡，跳转到绑卡页面
									finishWithNextTaskCode(BindCardCode);
								} else {
									taskListener.taskFinished(AuthTaskImpl.this);
								}
							}
						}
					}
				}
			}

			@Override
			public void onError(int statusCode, Header[] headers, ResponseError error) {
				
				if(mContext.getCurrentActivity() != null)
					mContext.getCurrentActivity().hideProgress();
				
				// isSuccess keeps the false value set at the start of the run, so isSucceed
				// reports failure on this path.
				extractResult(error.getCode(), error.getMessage());
				taskListener.taskFinished(AuthTaskImpl.this);
				if(mContext.getCurrentActivity() != null)
					mContext.getCurrentActivity().finish();
				
				// The engine is marked to go back to the previous task only after the listener has
				// been notified and the activity closed.
				EngineFactory.getCurrentEngine().setMarkToPreviousTask();
				HashMap<String, Object> values = new HashMap<>();
				values.put("task_name", "AuthTask");
				// Only recharge-online-bank and payment engines are tracked. Other engines send no
				// event.
				if(EngineFactory.getCurrentEngine() instanceof RechargeOnlineBankEngine) {
					Tracker.getInstance().trackEvent("wallet_recharge_v2", "failed", values);	
				} else if(EngineFactory.getCurrentEngine() instanceof PaymentEngine) {
					Tracker.getInstance().trackEvent("wallet_pay_v2", "failed", values);
				}
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				
				if(mContext.getCurrentActivity() != null)
					mContext.getCurrentActivity().hideProgress();
				
				// A transport failure produces the network error code and a message built from the
				// status code and exception.
				extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(statusCode, throwable));
				taskListener.taskFinished(AuthTaskImpl.this);
				
				if(mContext.getCurrentActivity() != null)
					mContext.getCurrentActivity().finish();
				
				EngineFactory.getCurrentEngine().setMarkToPreviousTask();
				HashMap<String, Object> values = new HashMap<>();
				values.put("task_name", "AuthTask");
				if(EngineFactory.getCurrentEngine() instanceof RechargeOnlineBankEngine) {
					Tracker.getInstance().trackEvent("wallet_recharge_v2", "failed", values);	
				} else if(EngineFactory.getCurrentEngine() instanceof PaymentEngine) {
					Tracker.getInstance().trackEvent("wallet_pay_v2", "failed", values);
				}
			}
		});
	}

	// 检查账户冻结状态是否允许当前交易
	private boolean checkAccount(AuthentInfo auth, VFPayParam param) {
		// Trade type 1 is refused when the account is FORBID_IN or FORBID_IN_OUT. Types 2, 3 and 4
		// are refused when it is FORBID_OUT or FORBID_IN_OUT. Every other type passes. For
		// example, type 2 with FORBID_IN passes.
		boolean result = true;
		if (mParam.getTradeType() == 1) {
			if (auth.getFreezeStatus() == VFAccountStatusEnum.FORBID_IN.getCode() || auth.getFreezeStatus() == VFAccountStatusEnum.FORBID_IN_OUT.getCode()) {
				extractResult(VFPayCodeEnum.ERROR_CODE_ACCOUNT_STATUS_FORBID.getPayCode(), "账户状态异常");
				result = false;
			}
		} else if (mParam.getTradeType() == 3 || mParam.getTradeType() == 4
				|| mParam.getTradeType() == 2) {
			if (auth.getFreezeStatus() == VFAccountStatusEnum.FORBID_OUT.getCode() || auth.getFreezeStatus() == VFAccountStatusEnum.FORBID_IN_OUT.getCode()) {
				extractResult(VFPayCodeEnum.ERROR_CODE_ACCOUNT_STATUS_FORBID.getPayCode(), "账户状态异常");
				result = false;
			}
		}
		return result;
	}

	@Override
	public void onEvent(int eventCode, Bundle data) {
		// Events are only logged here. The task completes from the HTTP callbacks alone.
		Logger.d("onEvent, eventCode: " + eventCode);
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	private void finishWithNextTaskCode(int nextTaskCode) {
		// taskCode is set before notifying the listener, so the code is in place when taskFinished
		// is called.
		taskCode = nextTaskCode;
		taskListener.taskFinished(this);
	}

	// 保存交易限额相关信息
	private void savePaymentLimitInfo(AuthentInfo info) {
		// Fresh objects are built on each success. An empty AuthRealNameInfo is still stored when
		// the response carries no real-name data.
		PaymentLimit paymentLimit = new PaymentLimit();
		AuthRealNameInfo realNameInfo = new AuthRealNameInfo();
		paymentLimit.setPayLimit(info.getPayLimit());
		paymentLimit.setTodayPayLimit(info.getTodayPayLimit());
		paymentLimit.setMaxPayLimit(info.getMaxPayLimit());
		paymentLimit.setWithdrawLimit(info.getWithdrawLimit());
		paymentLimit.setTransferLimit(info.getTransferLimit());
		paymentLimit.setTradeCardList(info.getTradeCardList());
		
		if (info.getRealnameInfo() != null){
		    Logger.e("realName: -->"+info.getRealnameInfo().getRealName());
			realNameInfo.setRealName(info.getRealnameInfo().getRealName());
			realNameInfo.setRealNo(info.getRealnameInfo().getRealNo());
		}
		SDKDataManager.getInstance().setPaymentLimit(paymentLimit);
		SDKDataManager.getInstance().setAuthRealNameInfo(realNameInfo);
	}

	/**
	 * 构造任务完成后的返回结果
	 */
	private void extractResult(int code, String msg) {
		// No trade type is set here, unlike the results of the real-name tasks.
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setResultCode(code);
		resultModel.setMessage(msg);
		setResultData(resultModel);
	}

}
