/*
 * When the AMap map has loaded, asks the activity to begin locating the user.
 */
package com.solnorix.android.activity;

import com.amap.api.maps.AMap;

class MapLoadedListener implements AMap.OnMapLoadedListener {
  final NewOnlineGarageActivity activity;

  MapLoadedListener(NewOnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapLoaded() {
    activity.startLocating();
  }
}
