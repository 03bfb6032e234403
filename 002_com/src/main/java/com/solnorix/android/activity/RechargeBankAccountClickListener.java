/*
 * Opens the bank account screen from the recharge center on click and leaves the recharge center
 * open beneath it.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

class RechargeBankAccountClickListener implements View.OnClickListener {
	final RechargeCenterActivity activity;

	RechargeBankAccountClickListener(RechargeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, BankAccountActivity.class);
		activity.startActivity(intent);
	}
}
