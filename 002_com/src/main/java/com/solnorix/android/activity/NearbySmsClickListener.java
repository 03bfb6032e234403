/*
 * Opens the SMS screen for one nearby vehicle, passing its id and plate number as extras, then
 * records an analytics event.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnorix.analytics.Tracker2;

class NearbySmsClickListener implements View.OnClickListener {
	final VehicleMarkerClickListener parent;
	final Bundle bundle;

	NearbySmsClickListener(VehicleMarkerClickListener parent, Bundle bundle) {
		this.parent = parent;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(parent.activity.activity, SendSmsActivity.class);
		long vehicleId = bundle.getLong("vehicleId");
		String plateNumber = bundle.getString("plateNumber");
		// driverInfo joins the id and the plate with a comma: id 42 and plate A123 give "42,A123".
		// The next line also sends the id on its own as a string.
		intent.putExtra("driverInfo", String.valueOf(vehicleId).concat(",").concat(plateNumber));
		intent.putExtra("vehicleId", String.valueOf(vehicleId));
		parent.activity.startActivity(intent);
		Tracker2.getInstance().trackEvent("nearby_vehicle", "sms");
	}
}
