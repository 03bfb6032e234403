/*
 * Opens VFApplyRealNameActivity and always reports success, because it sends no request and only
 * moves the user onto that screen.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFApplyRealNameActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

public class RealNameApplyUIJumpTaskImpl extends AbstractTask {

	public RealNameApplyUIJumpTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		Intent newIntent = new Intent(mContext.getApplicationContext(), VFApplyRealNameActivity.class);
		mContext.startActivity(newIntent);
	}

	@Override
	public boolean isSucceed() {
		return true;
	}

	@Override
	public void onEvent(int taskCode, Bundle data) {
		super.onEvent(taskCode, data);
		// Runs after the base handling, so the shared helper deals with the first-show event of
		// the opened activity.
		handleActivityFirstShowEvent(taskCode, data);
	}
}
