/*
 * Handles location results for the route screen. An error shows a toast and hides the progress
 * bar. A fix is stored as currentLocation, the camera is centered on it at zoom 16, and
 * locationReady is set.
 */
package com.beltetia.wllocation.activity;

import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLLocation;

class RouteLocationCallback implements LocationListener2 {

    final WLRouteActivity activity;

    RouteLocationCallback(WLRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Toast.makeText(activity, activity.getString(ResourceIds.String.request_address_failed), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLocation(WLLocation location) {
        activity.currentLocation = location;
        LatLng mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));
        activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
        activity.progressBar.setVisibility(View.GONE);
        // A route request needs both a location and a chosen driving mode; whichever of this
        // callback and RouteModeDialogListener runs second sends the request.
        activity.locationReady = true;

        if (activity.modeSelected) {
            //这时可以进行驾车路径请求了
            activity.requestRoute();
        }
    }
}
