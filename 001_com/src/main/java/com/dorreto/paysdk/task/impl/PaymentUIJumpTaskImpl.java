/*
 * Opens VFPaymentActivity and always reports success. Events go to the base handler first and then
 * to handleActivityFirstShowEvent.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFPaymentActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * 跳转到支付界面的任务
 *
 */
public class PaymentUIJumpTaskImpl extends AbstractTask {

	public PaymentUIJumpTaskImpl(EngineContext context) {
		super(context);
	}

	@Override protected void startTaskDelegate() {
		Intent intent = new Intent(mContext.getApplicationContext(), VFPaymentActivity.class);
		// No code in this class calls taskFinished; it only starts the screen and passes events
		// on.
		mContext.startActivity(intent);
	}

	@Override public boolean isSucceed() {
		return true;
	}

	@Override public void onEvent(int event, Bundle args){
		super.onEvent(event, args);
		handleActivityFirstShowEvent(event, args);
	}

}
