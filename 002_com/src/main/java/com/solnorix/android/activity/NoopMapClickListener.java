/*
 * Baidu map click listener that ignores both plain map taps and POI taps; returning false leaves
 * POI taps unconsumed.
 */
package com.solnorix.android.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class NoopMapClickListener implements BaiduMap.OnMapClickListener {
  final OnlineGarageActivity activity;

  NoopMapClickListener(OnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {

  }

  @Override
  public boolean onMapPoiClick(MapPoi mapPoi) {
    return false;
  }
}
