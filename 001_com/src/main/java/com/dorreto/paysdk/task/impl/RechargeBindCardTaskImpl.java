/*
 * Shows an alert on the current activity saying that no bank card is bound. It then waits for
 * event 105 and ends the task under a different task code.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

public class RechargeBindCardTaskImpl extends AbstractTask {

	private boolean isSuccess;
	private final String NO_BIND_CARD="您还没有绑定银行卡!";
	public static final int SendSmsForBindCardCode = 107;
	public RechargeBindCardTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		// The current activity's updateActivity reads these keys and the flag value.
		Bundle alertBundle = new Bundle();
		alertBundle.putBoolean("alertToJumpNextActivity", true);
		alertBundle.putString("alertString", NO_BIND_CARD);
		alertBundle.putInt("flag", 1);
		mContext.getCurrentActivity().updateActivity(alertBundle);
	}

	@Override
	public void onEvent(int eventCode, Bundle data) {
		super.onEvent(eventCode, data);
		// user chose to add a bank card
		if(eventCode == 105){		
			isSuccess = true;
			// Changed before taskFinished, so the listener sees SendSmsForBindCardCode (107)
			// instead of this task's own code.
			taskCode = SendSmsForBindCardCode;
			taskListener.taskFinished(this);
			mContext.getCurrentActivity().finish();
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

}
