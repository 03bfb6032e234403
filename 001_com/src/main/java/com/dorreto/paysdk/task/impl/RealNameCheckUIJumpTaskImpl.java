/*
 * Opens VFCheckRealNameActivity, where the user enters identity details, and reports success at
 * once because it only navigates.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.activity.VFCheckRealNameActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

public class RealNameCheckUIJumpTaskImpl extends AbstractTask {

	public RealNameCheckUIJumpTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {

		Intent intent = new Intent(mContext
				.getApplicationContext(),VFCheckRealNameActivity.class);
		mContext.startActivity(intent);		
	}

	@Override
	public void onEvent(int taskCode, Bundle data) {
		super.onEvent(taskCode, data);
		// Base handling runs first, then the shared first-show helper for the newly opened
		// activity.
		handleActivityFirstShowEvent(taskCode, data);
	}

	@Override
	public boolean isSucceed() {
		return true;
	}
}
