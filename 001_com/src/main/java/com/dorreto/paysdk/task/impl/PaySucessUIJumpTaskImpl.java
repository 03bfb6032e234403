/*
 * Moves to the result screen after a payment succeeds. The trade type in the SDK parameters picks
 * the recharge success screen for type 1, or the transfer result screen for types 2 and 3. The
 * current activity is finished once the new one has started. isSucceed always returns true.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.activity.VFRechargeSuccessActivity;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

public class PaySucessUIJumpTaskImpl extends AbstractTask{

	private VFPayParam mParam;
	private Intent intent;
	
	public PaySucessUIJumpTaskImpl(EngineContext mContext) {
		super(mContext);
		
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		if (mParam.getTradeType() == 1) {
			intent = new Intent(mContext.getApplicationContext(),VFRechargeSuccessActivity.class);

		}else if (mParam.getTradeType() == 2
				|| mParam.getTradeType() == 3) {
			intent = new Intent(mContext.getApplicationContext(),VFTransferResultActivity.class);
		}
		
		mContext.startActivity(intent);
		mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
		// Finishing the current activity after starting the next keeps it off the back stack.
		mContext.getCurrentActivity().finish();
	}

	@Override
	public boolean isSucceed() {
		return true;
	}

}
