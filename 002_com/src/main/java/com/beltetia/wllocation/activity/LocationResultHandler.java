/*
 * Receives location results for the address picker, centring the map on a fix or reporting failure
 * with a toast.
 */
package com.beltetia.wllocation.activity;

import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLLocation;

class LocationResultHandler implements LocationListener2 {
    private final WLAddressCollectionActivity activity;

    LocationResultHandler(WLAddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are ignored, and every failure shows the same
        // request-address-failed text.
        Toast.makeText(activity, activity.getString(ResourceIds.String.request_address_failed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocation(WLLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Centre and zoom are two separate camera moves: first to the fix's coordinates, then to
        // zoom level 16 around that new centre.
        activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }
}
