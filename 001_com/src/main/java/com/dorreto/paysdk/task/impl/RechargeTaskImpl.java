/*
 * Handles the voucher step when the activity supplies a ready-made VoucherInfo. On start it
 * refreshes the current activity. It then waits for event code RechargeCode with the VoucherInfo
 * under "rechargeInfo", stores it in SDKDataManager, and posts the amount, institution and note to
 * VFVouCharge. On success it stores the VoucherResultInfo for the later pay actions and finishes
 * only when the status is positive. On a server error or a network failure it stores a RECHARGE
 * result model through setResultData and finishes the task.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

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

/**
 * 凭证提交
 * 
 */
public class RechargeTaskImpl extends AbstractTask {

	/**
	 * Static but not final, so any code can reassign it and so change which event onEvent accepts.
	 */
	public static int RechargeCode = 100;
	public static final int BackToTaskBindCode = 122;
	private VFPayParam mParam = null;
	/**
	 * Set only in onSuccess; the error paths finish the task with this still false.
	 */
	private boolean isSuccess = false;

	public RechargeTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {

		// The activity is updated with null data; nothing else happens until the event arrives.
		mContext.getCurrentActivity().updateActivity(null);
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	@Override
	public void onEvent(int eventCode, Bundle data) {
		if(eventCode == RechargeCode){
			mContext.getCurrentActivity().showProgress();
			// The bundle must carry a VoucherInfo under "rechargeInfo"; if it is missing, this
			// yields null and the first getter call fails.
			VoucherInfo rechargeInfo = data
					.getParcelable("rechargeInfo");
			// Stored before the request so the pay actions, which read it in their constructors,
			// find it.
			SDKDataManager.getInstance().setVoucherInfo(rechargeInfo);
			VFinHttpClient httpClient = VFinHttpClient.getInstance();
			SecurityRequestParams params = new SecurityRequestParams();
			// 业务参数1
			params.putData1("bankMoney", rechargeInfo.getBankMoney());
			// 业务参数2
			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
			// The request ticket set just above must already be stored; this task builds no
			// fallback ticket.
			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
			
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			params.put("instid", rechargeInfo.getInstid());
			// Only null is replaced with ""; an empty note is passed through unchanged.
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
								// A status of zero or below leaves the task open, although the
								// voucher result has already been stored.
								taskListener.taskFinished(RechargeTaskImpl.this);
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							mContext.getCurrentActivity().hideProgress();
							extractResult(error.getCode(), error.getMessage());
							// The server's error code and message are kept as the task result
							// before the listener is told.
							taskListener.taskFinished(RechargeTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							mContext.getCurrentActivity().hideProgress();
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK
									.getPayCode(), HttpFailureUtils
									.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(RechargeTaskImpl.this);
						}
					});
		}
	}
	
	/**
	 * 提取结果
	 */
	private void extractResult(int resultCode, String msg) {
		VFSDKResultModel payResultModel = new VFSDKResultModel();
		// The trade type is always RECHARGE, whatever mParam says.
		payResultModel.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		payResultModel.setResultCode(resultCode);
		payResultModel.setMessage(msg);
		setResultData(payResultModel);
	}

}
