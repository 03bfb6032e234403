/*
 * Saves a snapshot of the QR screen's print layout, named by the current time, and confirms with a
 * success toast. When external storage is not mounted, it shows a no-storage toast instead.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.analytics.AnalyticsTracker;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.commons.utils.SnapshotUtils;
import com.solnorix.commons.utils.StorageUtils2;
import com.solnorix.merchant.R;

class QRSaveClickListener implements View.OnClickListener {
	final QRActivity activity;

	QRSaveClickListener(QRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		boolean isMounted = StorageUtils2.isExternalStorageMounted();
		if (isMounted) {
			// The pattern gives month-day_hour-minute-second with no year, so two saves in the
			// same second get the same name.
			SnapshotUtils.saveView(DateUtils2.formatMillis(System.currentTimeMillis(), "MM-dd_HH-mm-ss"),
					activity.printLayout);
			activity.showToast(activity.getString(R.string.save_success));
		} else {
			activity.showToast(activity.getString(R.string.no_sdk));
		}
		// The analytics event is logged whether or not the save happened.
		AnalyticsTracker.getInstance().trackEvent("transaction", "show_gathering_code_track", "click_save_code",
				"click");
	}
}
