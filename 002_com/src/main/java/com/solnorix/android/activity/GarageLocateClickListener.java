/*
 * Recentres the garage map on the location that the location listener last stored in the activity.
 * changeLatLng moves only the camera centre, so the current zoom stays.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * 回到定位地址里
 */
class GarageLocateClickListener implements View.OnClickListener {

    final NewOnlineGarageActivity activity;

    GarageLocateClickListener(NewOnlineGarageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LatLng latlng = new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude());
        activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
    }
}
