/*
 * Applies the SMS model returned by the request. After the inherited success handling, it stores
 * the model on the SMS screen, refreshes the screen's info and caps the content input at the
 * model's remaining word length.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.text.InputFilter;

import com.solnorix.android.bean.SmsModelInfo;

class SmsModelTask extends com.solnorix.android.request.task.SendSmsTask {
	final SendSmsActivity activity;

	SmsModelTask(SendSmsActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	protected void applySmsModel(SmsModelInfo smsModelInfo) {
		super.onSucceed(smsModelInfo);
		if (smsModelInfo != null) {
			activity.smsModelInfo = smsModelInfo;
			activity.updateSmsInfo();
			//change contentInput maxlength
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(smsModelInfo.getRemainingWordsLength());
			activity.contentInput.setFilters(filters);
		}
	}

	@Override
	protected void onSucceed(SmsModelInfo result) {
		applySmsModel(result);
	}
}
