/*
 * Records the tapped marker as the activity's selection and shows its details. Returning false
 * leaves the map's own marker-click handling to run afterwards.
 */
package com.solnorix.android.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * 点击Marker信息
 */
class GarageMarkerClickListener implements AMap.OnMarkerClickListener {

    final NewOnlineGarageActivity activity;

    GarageMarkerClickListener(NewOnlineGarageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.selectedMarker = marker;
        activity.showMarkerInfo(marker);
        return false;
    }
}
