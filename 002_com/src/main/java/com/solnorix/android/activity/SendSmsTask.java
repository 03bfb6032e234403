/*
 * Completes a send request. On success, it runs the inherited success handling, shows a fixed sent
 * toast and closes the SMS screen.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.widget.Toast;

import com.solnorix.android.request.task.ConsignorSendTask;

class SendSmsTask extends ConsignorSendTask {
	final SendSmsClickListener parent;

	SendSmsTask(SendSmsClickListener parent, Activity activity) {
		super(activity);
		this.parent = parent;
	}

	protected void onSmsSent(Void result) {
		super.onSucceed(result);
		Toast.makeText(parent.activity.activity, "发送短信成功", Toast.LENGTH_LONG).show();
		parent.activity.finish();
	}

	@Override
	protected void onSucceed(Void result) {
		onSmsSent(result);
	}
}
