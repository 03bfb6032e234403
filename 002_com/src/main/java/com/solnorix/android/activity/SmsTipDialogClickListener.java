/*
 * Shows the SMS tip dialog in the custom dialog theme. Its close button only dismisses the dialog
 * through SmsTipCloseDialogListener and, unlike SmsTipCloseListener, leaves the isShowSmsTip
 * setting untouched.
 */
package com.solnorix.android.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solnorix.merchant.R;

class SmsTipDialogClickListener implements View.OnClickListener {
	final SendSmsActivity activity;

	SmsTipDialogClickListener(SendSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Dialog tipDialog = new Dialog(activity.activity, R.style.myDialogTheme);
		View tipLayout = LayoutInflater.from(activity.activity).inflate(R.layout.sms_tip_dailog, null);
		((Button)tipLayout.findViewById(R.id.btnClose)).setOnClickListener(new SmsTipCloseDialogListener(this, tipDialog));
		tipDialog.setContentView(tipLayout);
		tipDialog.show();
	}
}
