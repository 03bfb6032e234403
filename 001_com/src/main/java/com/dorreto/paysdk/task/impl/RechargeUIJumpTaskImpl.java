/*
 * Opens VFRechargeActivity when the task starts. Each event goes first to the base onEvent and
 * then to handleActivityFirstShowEvent. isSucceed always returns true, so this step never reports
 * a failure itself.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFRechargeActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 
 * 充值界面跳转
 * 
 */
public class RechargeUIJumpTaskImpl extends AbstractTask {

	public RechargeUIJumpTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(),
				VFRechargeActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	public boolean isSucceed() {
		return true;
	}

	@Override
	public void onEvent(int eventCode, Bundle data) {
		super.onEvent(eventCode, data);
		handleActivityFirstShowEvent(eventCode,data);
	}
}
