/*
 * Reacts to the card type chosen in the recharge center. It stores the matching product code as
 * the catalog id and shows the tip text for that card type.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.merchant.R;

class RechargeCardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final RechargeCenterActivity activity;

	RechargeCardTypeSelectedListener(RechargeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
		// productCodes must have an entry for every spinner position, because the position indexes
		// it directly.
		activity.catalogId = activity.productCodes[position];
		// Positions 0 to 2 each get their own tip. Any higher position only updates catalogId and
		// keeps the previous tip.
		switch (position) {
			case 0:
				activity.tipView.setText(activity.getResources().getString(R.string.china_mobile_card_tip));
				break;
			case 1:
				activity.tipView.setText(activity.getResources().getString(R.string.unicom_mobile_card_tip));
				break;
			case 2:
				activity.tipView.setText(activity.getResources().getString(R.string.telecom_mobile_card_tip));
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
