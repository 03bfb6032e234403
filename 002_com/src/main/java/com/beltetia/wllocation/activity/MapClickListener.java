/*
 * Map tap handler that clears the selected POI, redraws the markers for the empty selection and
 * shows the POI list header. The tapped LatLng is not used.
 */
package com.beltetia.wllocation.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {
    private final AbsPoiMapActivity activity;

    MapClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.selectedPoi = null;
        activity.refreshMarkers();
        activity.showPoiListHead();
    }
}
