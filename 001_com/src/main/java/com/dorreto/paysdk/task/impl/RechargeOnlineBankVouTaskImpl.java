/*
 * Handles the online-bank recharge voucher step. When the activity sends event code 200 with a
 * bank item and an amount, the task builds a VoucherInfo, stores it in SDKDataManager and posts
 * the amount, institution and note to VFVouCharge. On success it stores the server's
 * VoucherResultInfo in SDKDataManager, where the pay actions read it when they are constructed. On
 * a server error or a network failure it stores a RECHARGE result model through setResultData,
 * finishes the task and tracks a failure event. isSucceed reports whether the voucher request came
 * back successfully.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.bean.RequestTicket;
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
import com.solnorix.track.Tracker;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * 在线网银充值凭证提交订单
 * 
 */
public class RechargeOnlineBankVouTaskImpl extends AbstractTask {

	/**
	 * Event code the activity sends to trigger voucher submission; onEvent ignores every other
	 * code.
	 */
	public static final int JUMP_ONLINE_BANK_TASK_CODE = 200;
	public static final int BackToTaskBindCode = 122;
	private VFPayParam mParam = null;
	
	/**
	 * Set to true only in onSuccess, so isSucceed stays false after an error or network failure,
	 * even though the task is finished in those cases too.
	 */
	private boolean isSuccess = false;

	public RechargeOnlineBankVouTaskImpl(EngineContext context) {
		super(context);
		// The params are read once at construction, so a later change in SDKDataManager is not
		// seen by this task.
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Logger.d("startTaskDelegate");
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	@Override
	public void onEvent(int eventCode, Bundle data) {
		Logger.d("onEvent, eventCode: " + eventCode);
		
		if(eventCode == JUMP_ONLINE_BANK_TASK_CODE){
			// Progress is shown before the request and hidden again in each of the three
			// callbacks.
			mContext.getCurrentActivity().showProgress();
			// The bundle must carry a BankListItem under "bank_info"; without it the cast yields
			// null and getInstId on the next lines fails.
			BankListItem bankInfo = (BankListItem) data.getParcelable("bank_info");
			String strAmount = data.getString("amount");
			
			final VoucherInfo rechargeInfo = new VoucherInfo();
			rechargeInfo.setInstid(bankInfo.getInstId());
	        rechargeInfo.setBankMoney(strAmount);
	        // The note is always null here, so the note check further down always sends an empty
	        // string.
	        rechargeInfo.setNote(null);
	        rechargeInfo.setBackCode(bankInfo.getBankCode());
	        // Stored before the request so the pay actions, which read getVoucherInfo in their
	        // constructors, see this amount and institution.
	        SDKDataManager.getInstance().setVoucherInfo(rechargeInfo);
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			SecurityRequestParams params = new SecurityRequestParams();
			// 业务参数1
			params.putData1("bankMoney", rechargeInfo.getBankMoney());
			// 业务参数2
			if(SDKDataManager.getInstance().getRequestTicket()!=null){
				// An existing request ticket is reused when one is stored.
				params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
			}else{
				// Otherwise a new ticket is built from the trade type, turned into a string, and
				// given the shared static RequestTicket.randomNum.
				int randomNum=RequestTicket.randomNum;
				RequestTicket requestTicket = new RequestTicket(mContext.getApplicationContext(),mParam.getTradeType()+"");
				requestTicket.setRandomNum(randomNum);
				params.setData2(requestTicket.toJSONObject());
			}
			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
			
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			params.put("instid", rechargeInfo.getInstid());
			if (rechargeInfo.getNote() != null) {
				params.put("note", rechargeInfo.getNote());
			}else{
				params.put("note", "");
			}
			httpClient.post(mContext.getApplicationContext(),
					Constants.VFVouCharge, params,
					new VFinResponseHandler<VoucherResultInfo>(
							VoucherResultInfo.class) {

						@Override
						public void onSuccess(int resultCode, Header[] headers,
								VoucherResultInfo responseBean, JSONObject rawJsonObject) {
							isSuccess = true;
							mContext.getCurrentActivity().hideProgress();
							SDKDataManager.getInstance().setVoucherResultInfo(responseBean);
							// 如果status > 0,结束当前任务
							if(responseBean.getStatus()>0){
								// Only a status above zero finishes the task; with zero or below,
								// the voucher result is still stored but the task stays open and
								// no result data is set.
								taskListener.taskFinished(RechargeOnlineBankVouTaskImpl.this);
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							// The server's own error code and message become the result model's
							// code and message.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(RechargeOnlineBankVouTaskImpl.this);
							
							HashMap<String,Object> mapVal=new HashMap<String, Object>();
				            mapVal.put("task_name","RechargeOnlineBankTask");
				            // Both failure paths send the same tracking event, tagged with the
				            // task name.
				            Tracker.getInstance().trackEvent("wallet_recharge_v2", "failed",mapVal);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							// Network failures use ERROR_CODE_NETWORK, with a message that
							// HttpFailureUtils builds from the status code and the throwable.
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK
									.getPayCode(), HttpFailureUtils
									.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(RechargeOnlineBankVouTaskImpl.this);
							
							HashMap<String,Object> mapVal=new HashMap<String, Object>();
				            mapVal.put("task_name","RechargeOnlineBankTask");
				            Tracker.getInstance().trackEvent("wallet_recharge_v2", "failed",mapVal);
						}
					});
		}
	}
	
	/**
	 * 提取结果
	 */
	private void extractResult(int resultCode, String msg) {
		// The trade type is always RECHARGE here, whatever trade type mParam carries.
		VFSDKResultModel payResultModel = new VFSDKResultModel();
		payResultModel.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		payResultModel.setResultCode(resultCode);
		payResultModel.setMessage(msg);
		setResultData(payResultModel);
	}


}
