/*
 * Receives location results for the POI list screen. An error hides the progress bar and shows a
 * short failed-address toast. A fix is stored in the activity's location field and then triggers
 * loadInitialPois, so each successful fix starts a POI load.
 */
package com.beltetia.wllocation.activity;

import android.view.View;
import android.widget.Toast;

import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.ResourceIds;
import com.beltetia.wllocation.WLLocation;

class PoiListLocationCallback implements LocationListener2 {

    final AbsPoiListActivity activity;

    PoiListLocationCallback(AbsPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(ResourceIds.String.request_address_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocation(WLLocation location) {
        activity.location = location;
        activity.loadInitialPois();
    }
}
