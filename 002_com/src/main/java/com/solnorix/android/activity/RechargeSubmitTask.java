/*
 * On a successful recharge request, runs the inherited success handling, refreshes account data,
 * shows a fixed submitted notice and closes the recharge center.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.widget.Toast;

import com.solnorix.android.account.AccountRefresher;
import com.solnorix.android.request.task.BuyViaCardTask;

class RechargeSubmitTask extends BuyViaCardTask {
	final RechargeSubmitClickListener parent;

	RechargeSubmitTask(RechargeSubmitClickListener parent, Activity activity) {
		super(activity);
		this.parent = parent;
	}

	@Override
	protected void onSucceed(Void result) {
		super.onSucceed(result);
		AccountRefresher.refresh();
		Toast.makeText(parent.activity, "您的请求已提交，请注意系统通知。",
				Toast.LENGTH_SHORT).show();
		// Uses the parent listener's activity both as the toast context and as the screen to
		// finish.
		parent.activity.finish();
	}
}
