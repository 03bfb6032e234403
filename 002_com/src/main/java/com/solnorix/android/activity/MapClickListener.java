/*
 * Any tap on the AMap map hides the info for the activity's currently selected marker.
 */
package com.solnorix.android.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {
  final NewOnlineGarageActivity activity;

  MapClickListener(NewOnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    activity.hideMarkerInfo(activity.selectedMarker);
  }
}
