/*
 * Tracks map camera moves for the POI map screen. Nothing happens while the camera is moving. When
 * a move finishes, it records the new center in centerPoint. If isOutsideSearchBounds then returns
 * true, it shows loading and passes the center to onLocationUpdated as a new WLLocation with only
 * latitude and longitude set.
 */
package com.beltetia.wllocation.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.beltetia.wllocation.WLLocation;

class PoiMapCameraListener implements AMap.OnCameraChangeListener {

    final AbsPoiMapActivity activity;

    PoiMapCameraListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        activity.centerPoint = new LatLonPoint(
                position.target.latitude, position.target.longitude);
        if (activity.isOutsideSearchBounds()) {
            activity.showLoading();

            WLLocation afterLocation = new WLLocation();
            afterLocation.setLatitude(position.target.latitude);
            afterLocation.setLongitude(position.target.longitude);
            activity.onLocationUpdated(afterLocation);
        }
    }
}
