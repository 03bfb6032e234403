/*
 * Places a network call to a nearby vehicle's mobile numbers. It opens a call-source record for
 * the nearby-vehicle path and builds a Phone list from the bundle. It passes both to CallHelper
 * with the vehicle id, then logs an analytics event.
 */
package com.solnorix.android.activity;

import android.os.Bundle;
import android.view.View;

import com.solnorix.analytics.Tracker2;
import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.android.bean.telephony.track.CallSourceManager;
import com.solnorix.android.path.RoutePaths;
import com.solnorix.android.telephony.CallHelper;

import java.util.ArrayList;

class NearbyCallClickListener implements View.OnClickListener {
	final VehicleMarkerClickListener parent;
	final Bundle bundle;

	NearbyCallClickListener(VehicleMarkerClickListener parent, Bundle bundle) {
		this.parent = parent;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View view) {
		// The id returned by begin is handed to CallHelper.call below.
		int sourceId = CallSourceManager.getInstance().begin(RoutePaths.Paths.pathNearbyVehicle);
		ArrayList<Phone> phones = new ArrayList<Phone>();
		ArrayList<String> mobiles = bundle.getStringArrayList("mobiles");

		// The bundle must hold a mobiles list. Each number keeps its list position as its third
		// argument, so the first mobile gets 0 and the second gets 1.
		for (int i = 0; i < mobiles.size(); i++) {
			// Each raw number passes through the activity's stripBrackets before it becomes a
			// MOBILE Phone.
			Phone phone = new Phone(parent.activity.stripBrackets(mobiles.get(i)), Phone.Type.MOBILE, i);
			phones.add(phone);
		}
		CallHelper.call(CallHelper.CallMethod.NET, SourceType.CAMOV, SourceType.CAMOV,
			bundle.getLong("vehicleId"), phones, parent.activity.activity, sourceId);
		Tracker2.getInstance().trackEvent("nearby_vehicle", "call");
	}
}
