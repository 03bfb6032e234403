/*
 * Opens the online garage screen only when some location is known. That can be a cached current
 * address, or a city from the user profile that has a cached region. Otherwise it asks the user to
 * retry and starts a fresh location request.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.data.RegionCache;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.location.LocationRequester;
import com.solnorix.merchant.R;

class NearbyVehicleClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    NearbyVehicleClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        Tracker2.getInstance().trackEvent("home",
            "home_nearby_vehicle");

        final Intent intent = new Intent(homeActivity, OnlineGarageActivity.class);
        // A cached current address is enough, so the profile city check runs only when there is no
        // address.
        if (LocationCache.getCurrentAddress() == null) {
            long cityId = UserCache.getUserProfile().getCityId();
            // A city id of 0 or less, or a city with no cached region, falls through to the retry
            // path. For example, cityId 0 shows the location_retry toast.
            if (cityId > 0 && RegionCache.getRegion(cityId) != null) {
                homeActivity.startActivity(intent);
            } else {
                homeActivity.showToast(R.string.location_retry);
                // The garage screen is not opened in this branch, so the user has to tap again
                // after the location arrives.
                new LocationRequester(true).requestLocation();
            }
        } else {
            homeActivity.startActivity(intent);
        }
    }

}
