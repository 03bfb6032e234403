/*
 * Navigation step in the real-name flow that starts one activity and lets the shared helper handle
 * that activity's first-show event.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFBrineTecApplyPayForRealAuthenActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 * Only opens VFBrineTecApplyPayForRealAuthenActivity and makes no request, so it always reports
 * success.
 */
public class RealNameAuthenUIJumpTaskImpl extends AbstractTask {

	public RealNameAuthenUIJumpTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		Intent intent = new Intent(mContext
				.getApplicationContext(),VFBrineTecApplyPayForRealAuthenActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	public void onEvent(int taskCode, Bundle data) {
		super.onEvent(taskCode, data);
		// Base event handling runs first and the first-show helper second, the same order the
		// other UI-jump tasks use.
		handleActivityFirstShowEvent(taskCode, data);
	}

	@Override
	public boolean isSucceed() {
		return true;
	}
}
