/*
 * Closes the template dialog from its close button, dismissing it only while it is still showing.
 */
package com.solnorix.android.activity;

import android.app.Dialog;
import android.view.View;

class SmsTemplateCloseListener implements View.OnClickListener {
	final SmsTemplateDialogClickListener parent;
	final Dialog                         dialog;

	SmsTemplateCloseListener(SmsTemplateDialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
