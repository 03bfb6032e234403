/*
 * Opens the add-withdrawal-card screen with flag "0" and ends as soon as that screen reports its
 * first display, always counting as success.
 */
package com.dorreto.paysdk.task.addbank.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFAddWithdrawBankCardActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 描述：添加银行卡，跳转界面
 */
public class AddBankCardUIJumpTaskImpl extends AbstractTask {

	public AddBankCardUIJumpTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(), VFAddWithdrawBankCardActivity.class);
		intent.putExtra("flag", "0");
		mContext.startActivity(intent);
	}

	@Override
	public void onEvent(int eventCode, Bundle bundle) {
		super.onEvent(eventCode, bundle);
		// Completion relies on the base check for the Integer.MIN_VALUE event; no result data is
		// set, so getResultData stays null.
		handleActivityFirstShowEvent(eventCode, bundle);
	}

	@Override
	public boolean isSucceed() {
		return true;
	}
	
}
