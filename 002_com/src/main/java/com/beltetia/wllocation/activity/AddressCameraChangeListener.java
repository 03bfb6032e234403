/*
 * Turns the end of each map pan or zoom into an address lookup for the geographic point under the
 * map centre marker view.
 */
package com.beltetia.wllocation.activity;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class AddressCameraChangeListener implements AMap.OnCameraChangeListener {
    private final WLAddressCollectionActivity activity;

    AddressCameraChangeListener(WLAddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // screen point at the bottom centre of the map center view
        int x = activity.mapCenterView.getBottom();
        // The screen point uses the view's horizontal midpoint and its bottom edge. For example,
        // left 100, right 300 and bottom 500 give screen point (200, 500), which the map
        // projection turns into a LatLng.
        int y = (activity.mapCenterView.getRight() - activity.mapCenterView.getLeft()) / 2 + activity.mapCenterView.getLeft();
        Point point = new Point(y, x);
        LatLng latLng = activity.aMap.getProjection().fromScreenLocation(point);
        activity.updateAddress(latLng);
    }
}
