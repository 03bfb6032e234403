/*
 * Selects the POI behind a tapped marker and shows its detail and info.
 */
package com.beltetia.wllocation.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.beltetia.wllocation.WLPoi;

class PoiMarkerClickListener implements AMap.OnMarkerClickListener {
    private final AbsPoiMapActivity activity;

    PoiMarkerClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers carry their WLPoi as the attached object. A marker with no object skips
        // selection but still reaches onMapItemClick.
        WLPoi poi = (WLPoi) marker.getObject();
        if (poi != null) {
            activity.selectedPoi = poi;
            activity.refreshMarkers();
            activity.showPoiDetail();
            activity.showPoiInfo(poi);
       } 
          activity.onMapItemClick();
          // Returning false leaves the tap unconsumed, so the map's default marker behaviour also
          // runs.
          return false;
      }
  
}
