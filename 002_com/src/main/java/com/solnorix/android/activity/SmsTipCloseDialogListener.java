/*
 * Closes the SMS tip dialog from its close button, calling dismiss only while the dialog is
 * showing.
 */
package com.solnorix.android.activity;

import android.app.Dialog;
import android.view.View;

class SmsTipCloseDialogListener implements View.OnClickListener {
	final SmsTipDialogClickListener parent;
	final Dialog                    dialog;

	SmsTipCloseDialogListener(SmsTipDialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
