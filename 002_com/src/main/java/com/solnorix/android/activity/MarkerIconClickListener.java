/*
 * Click handler for a vehicle marker's icon. It closes the map's info window and resets that
 * marker's icon to its normal drawable, which it picks from the vehicle status stored in the
 * marker's bundle.
 */
package com.solnorix.android.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.merchant.R;

class MarkerIconClickListener implements View.OnClickListener {
	final VehicleMarkerClickListener parent;
	final Bundle bundle;
	final Marker marker;

	MarkerIconClickListener(VehicleMarkerClickListener parent, Bundle bundle, Marker marker) {
		this.parent = parent;
		this.bundle = bundle;
		this.marker = marker;
	}

	@Override
	public void onClick(View view) {
		try {
			parent.activity.baiduMap.hideInfoWindow();
			// Sets the shared firstLoad flag on the owning activity.
			parent.activity.firstLoad = true;
			BitmapDescriptor bitmapDescriptor;
			// Only a status equal to the Reservation name gets the order icon. Every other status,
			// including one that differs only in case, gets the car icon.
			if (bundle.getString("status").equals(OnlineVehicle.Status.Reservation.name())) {
				bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.btn_order_normal);
			} else {
				bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.btn_car_normal);
			}
			marker.setIcon(bitmapDescriptor);
		} catch (Exception e) {
			LogUtils.error(OnlineGarageActivity.logTag, e.toString());
		}
	}
}
