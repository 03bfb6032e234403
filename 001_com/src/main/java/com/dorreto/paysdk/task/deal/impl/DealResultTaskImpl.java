/*
 * Shows the transfer result screen. When that screen sends back its return code, the task records
 * a successful TRANSFER result and finishes.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

public class DealResultTaskImpl extends AbstractTask {
	
	private VFPayParam mParam;

	public DealResultTaskImpl(EngineContext context) {
		super(context);
		// Read once at construction, so it reflects whatever the shared manager held when this
		// task was created.
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		Intent intentResult = new Intent(mContext.getApplicationContext(), VFTransferResultActivity.class);
		mContext.startActivity(intentResult);
		mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
	}


	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		super.onEvent(eventCode, bundle);
		// Any other event code reaches only the base handler and leaves the task unfinished.
		if (eventCode == VFTransferResultActivity.ReturnCode) {
			extractResult(VFPayCodeEnum.OK.getPayCode(), "转账到银行卡申请已经成功提交");
			taskListener.taskFinished(this);
		}
	}

	@Override
	public boolean isSucceed() {
		// Always true, and the only result written here is the fixed OK result set on the return
		// event.
		return true;
	}
	
	/**
	 * Builds a result model without an order id, passing the code and message straight through.
	 */
	private void extractResult(int penetrateStatus, String penetrateMessage) {
		VFSDKResultModel model = new VFSDKResultModel();
		model.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
		model.setResultCode(penetrateStatus);
		model.setMessage(penetrateMessage);
		setResultData(model);
	}
}
