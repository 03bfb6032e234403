/*
 * Receives location fixes for the garage map. A failure only shows a short toast. A fix centres
 * the map, zooms to level 12, stores the fix as the activity's current location, saves it to the
 * cache and then loads the visible region.
 */
package com.solnorix.android.activity;

import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.solnorix.merchant.R;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.WLLocation;

class GarageLocationListener implements LocationListener2 {

    final NewOnlineGarageActivity activity;

    GarageLocationListener(NewOnlineGarageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorType, String errorDetail) {
        Toast.makeText(activity, activity.getString(R.string.request_address_failed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocation(WLLocation wlLocation) {
        LatLng latlng = new LatLng(wlLocation.getLatitude(), wlLocation.getLongitude());
        activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
        // The locate button reads this stored fix later and recentres the map on it.
        activity.currentLocation = wlLocation;
        activity.saveLocationCache();
        activity.unusedFlag = true;

        activity.loadVisibleRegion();
    }

}
