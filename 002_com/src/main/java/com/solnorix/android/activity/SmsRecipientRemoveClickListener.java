/*
 * Removes one receiver row from the SMS screen unless it is the last one, in which case a toast
 * says at least one receiver is required. The SMS info is refreshed either way.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.Toast;

class SmsRecipientRemoveClickListener implements View.OnClickListener {
	final SendSmsActivity activity;
	final View            view;
	final String[]        keys;

	SmsRecipientRemoveClickListener(SendSmsActivity activity, View view, String[] keys) {
		this.activity = activity;
		this.view = view;
		this.keys = keys;
	}

	@Override
	public void onClick(View v) {
		if (activity.receiverViews.containsValue(view)) {
			// Names are removed for every key mapped to this view, but only while more than one
			// receiver view remains.
			for (String key : activity.receiverViews.keySet()) {
				if (view.equals(activity.receiverViews.get(key))) {
					if (activity.receiverViews.size() > 1) {
						activity.receiverNames.remove(key);
					}
				}
			}
			if (activity.receiverViews.size() > 1) {
				activity.receiverLayout.removeView(view);
				// The view map entry is removed under keys[0].
				activity.receiverViews.remove(keys[0]);
			} else {
				Toast.makeText(activity.activity, "接收人至少需要一位", Toast.LENGTH_LONG).show();
			}
			activity.updateSmsInfo();
		}
	}
}
