/*
 * Once the Baidu map has loaded, converts the screen rectangle bounded by the activity's map edges
 * into two coordinates and starts the first vehicle query for that area.
 */
package com.solnorix.android.activity;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedHandler implements BaiduMap.OnMapLoadedCallback {
  final OnlineGarageActivity activity;

  MapLoadedHandler(OnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapLoaded() {
    Point p1 = new Point(activity.mapLeft, activity.mapTop);
    Point p2 = new Point(activity.mapRight, activity.mapBottom);
    activity.boundsStart = activity.baiduMap.getProjection().fromScreenLocation(p1);
    activity.boundsEnd = activity.baiduMap.getProjection().fromScreenLocation(p2);

    // The query runs only when both corners converted to non-null coordinates.
    if (activity.boundsStart != null && activity.boundsEnd != null) {
      activity.needsRefresh = true;
      activity.queryVehicles(activity.boundsStart, activity.boundsEnd, true, activity.pageNumber);
    }
  }
}
