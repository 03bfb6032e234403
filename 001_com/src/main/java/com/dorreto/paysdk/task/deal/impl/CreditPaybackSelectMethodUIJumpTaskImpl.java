/*
 * Opens the credit payback payment-method selection screen and counts as succeeded once it is
 * launched. Events go first to the base task, then to its first-show handler.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.deal.VFCreditPaybackSelectPaymentMethodActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 信用还款此方式选择界面
 * 
 */
public class CreditPaybackSelectMethodUIJumpTaskImpl extends AbstractTask {

	public CreditPaybackSelectMethodUIJumpTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		Intent selectPayment = new Intent(mContext.getApplicationContext(),
				VFCreditPaybackSelectPaymentMethodActivity.class);
		mContext.startActivity(selectPayment);
	}


	@Override
	public boolean isSucceed() {
		// Success does not depend on what the user picks, because this task only launches the
		// screen.
		return true;
	}
	
	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		super.onEvent(eventCode, bundle);
		handleActivityFirstShowEvent(eventCode, bundle);
	}


}
