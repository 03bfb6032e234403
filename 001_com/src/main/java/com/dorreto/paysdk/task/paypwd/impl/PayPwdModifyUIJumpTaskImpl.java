/*
 * Opens the modify-payment-password screen when the task starts and passes each event first to the
 * base class, then to the first-show handling. isSucceed always returns true, so the task counts
 * as succeeded once the screen is opened.
 */
package com.dorreto.paysdk.task.paypwd.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFModifyPaymentPwdActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 修改支付密码UI核心逻辑
 */
public class PayPwdModifyUIJumpTaskImpl extends AbstractTask {

	public PayPwdModifyUIJumpTaskImpl(EngineContext ctx) {
		super(ctx);
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(),VFModifyPaymentPwdActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	public void onEvent(int code, Bundle bundle) {
		super.onEvent(code, bundle);
		handleActivityFirstShowEvent(code, bundle);
		
	}

	@Override
	public boolean isSucceed() {
		return true;
	}

}
