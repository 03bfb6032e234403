/*
 * Keeps the recharge center's selected product in step with the product spinner and shows that
 * product's name field in the service view.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.AdapterView;


class RechargeProductSelectedListener implements AdapterView.OnItemSelectedListener {
	final RechargeCenterActivity activity;

	RechargeProductSelectedListener(RechargeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
		// The position indexes products directly, matching the adapter order that
		// RechargeProductsTask builds.
		activity.selectedProduct = activity.products.get(position);
		activity.serviceView.setText(activity.selectedProduct.getN());
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
