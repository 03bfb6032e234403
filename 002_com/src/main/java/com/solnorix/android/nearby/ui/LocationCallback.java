/*
 * Receives location results for NearbyFragment. A failure shows a short location-failed toast, and
 * a fix is stored on the fragment before loadNearbyStores is triggered.
 */
package com.solnorix.android.nearby.ui;

import android.widget.Toast;

import com.solnorix.merchant.R;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.WLLocation;

/**
 * Callback for getting current location.
 */
class LocationCallback implements LocationListener2 {

    final NearbyFragment fragment;

    LocationCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.location_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocation(WLLocation wlLocation) {
        // The fix is saved on the fragment before loading, so it is already in place when
        // loadNearbyStores runs.
        fragment.location = wlLocation;
        fragment.loadNearbyStores();
    }
}
