/*
 * Closes the dialog and saves isShowSmsTip as false. The setting is written on every click, even
 * when the dialog was already gone.
 */
package com.solnorix.android.activity;

import android.app.Dialog;
import android.view.View;

import com.solnorix.commons.utils.AppSettings;

class SmsTipCloseListener implements View.OnClickListener {
	final SendSmsActivity activity;
	final Dialog          dialog;

	SmsTipCloseListener(SendSmsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		AppSettings.saveBoolean("isShowSmsTip", false);
	}
}
