/*
 * Handles location results for the POI map screen. An error shows a failed-address toast and hides
 * loading. A fix is stored as currentLocation, the camera is centered on it and zoomed to level
 * 15, loading is hidden, the location is cached, and searchEnabled is set.
 */
package com.beltetia.wllocation.activity;

import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLLocation;

class PoiMapLocationCallback implements LocationListener2 {

    final AbsPoiMapActivity activity;

    PoiMapLocationCallback(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Toast.makeText(activity, activity.getString(ResourceIds.String.request_address_failed), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }

    @Override
    public void onLocation(WLLocation location) {
        activity.currentLocation = location;
        LatLng mCurrentLatLng =
                new LatLng(location.getLatitude(), location.getLongitude());

        activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));
        activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0F));
        activity.hideLoading();
        activity.saveCachedLocation();
        // Searching is switched on here, after the camera has moved and the location has been
        // cached.
        activity.searchEnabled = true;
    }
}
