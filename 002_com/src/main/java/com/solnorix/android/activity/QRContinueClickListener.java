/*
 * Leaves the QR display: it starts the QR creation screen and finishes the current one, so Back
 * does not return to it. It then logs a continue-create analytics event.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.analytics.AnalyticsTracker;

class QRContinueClickListener implements View.OnClickListener {
	final QRActivity activity;

	QRContinueClickListener(QRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, CreateQRActivity.class);
		activity.startActivity(intent);
		activity.finish();
		AnalyticsTracker.getInstance().trackEvent("transaction", "show_gathering_code_track", "click_continue_create_code", "click");
	}
}
