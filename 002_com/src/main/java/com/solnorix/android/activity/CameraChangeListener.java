/*
 * Reloads vehicles for the visible AMap area once a camera move ends, but only while the
 * activity's unusedFlag is set and no info window is shown; moves in progress are ignored.
 */
package com.solnorix.android.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeListener implements AMap.OnCameraChangeListener {
  final NewOnlineGarageActivity activity;

  CameraChangeListener(NewOnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    if (activity.unusedFlag && !activity.infoWindowShown) {
      activity.loadVisibleRegion();
    }
  }
}
