/*
 * Reacts to Baidu map moves, where the start and change callbacks only log. When a move finishes,
 * it restarts location if no current address is cached and recomputes the visible corners. Once
 * the view has drifted far enough, it resets paging and queries vehicles for the new area. The
 * activity's lastLocation is the reference point for that drift check.
 */
package com.solnorix.android.activity;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.utils.LogUtils;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
  final OnlineGarageActivity activity;

  MapStatusChangeListener(OnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {
    LogUtils.info(OnlineGarageActivity.logTag, "onMapStatusChange");
  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    LogUtils.info(OnlineGarageActivity.logTag, "onMapStatusChangeFinish");

    if (LocationCache.getCurrentAddress() == null) {
      activity.locationClient.start();
    }

    Point p1 = new Point(activity.mapLeft, activity.mapTop);
    Point p2 = new Point(activity.mapRight, activity.mapBottom);

    activity.boundsStart = activity.baiduMap.getProjection().fromScreenLocation(p1);
    activity.boundsEnd = activity.baiduMap.getProjection().fromScreenLocation(p2);

    if (activity.boundsStart != null && activity.boundsEnd != null) {
      // The first finished move only records a reference corner and queries nothing.
      if (activity.lastLocation == null) {
        activity.lastLocation = activity.boundsEnd;
      } else {
        // Reload only when the map moved far enough from the last queried position
        if (Math.abs(activity.lastLocation.longitude - activity.boundsStart.longitude) > 0.02
            || Math.abs(activity.lastLocation.latitude - activity.boundsStart.latitude) > 0.02) {
          // Example: a reference latitude of 30.000 and a new top-left latitude of 30.025 differ
          // by 0.025, which is above 0.02, so paging restarts at page 1 with offset 0.
          activity.lastLocation = activity.boundsStart;
          activity.pageOffset = 0;
          activity.pageNumber = 1;
          // fromSearch makes VehicleListTask clear the vehicle list before adding the new results.
          activity.fromSearch = true;
          activity.needsRefresh = true;
          activity.loading = false;
          activity.queryVehicles(
              activity.boundsStart, activity.boundsEnd, true, activity.pageNumber);
        }
      }
    }
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {
    LogUtils.info(OnlineGarageActivity.logTag, "onMapStatusChangeStart");
  }
}
