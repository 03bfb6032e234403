/*
 * Opens the online-bank recharge cashier screen and passes every activity event to the base
 * class's first-show handling. isSucceed returns true whatever event arrives.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.activity.VFRechargeOnlineBankCashierMainActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

public class RechargeOnlineBankUIJumpTaskImpl extends AbstractTask {

	public RechargeOnlineBankUIJumpTaskImpl(EngineContext mContext) {
		super(mContext);
	}

	@Override
	protected void startTaskDelegate() {
		Logger.d("startTaskDelegate");
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFRechargeOnlineBankCashierMainActivity.class);
		// The intent is built from the application context and started through mContext rather
		// than through a current activity.
		mContext.startActivity(intent);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		Logger.d("onEvent, eventCode: " + eventCode);

		handleActivityFirstShowEvent(eventCode, bundle);
	}

	@Override
	public boolean isSucceed() {
		return true;
	}
}
