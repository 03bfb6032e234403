/*
 * Handles a Baidu reverse geocoding result and decides how to load vehicles. If the result's city
 * matches the chosen region, the current visible area is queried from page one with the search
 * state reset. Otherwise the map is zoomed to level 12 and the new visible area is queried with
 * the third argument false.
 */
package com.solnorix.android.activity;

import android.graphics.Point;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solnorix.commons.bean.Region;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
  final OnlineGarageActivity activity;
  final Region region;

  ReverseGeoCodeListener(OnlineGarageActivity activity, Region region) {
    this.activity = activity;
    this.region = region;
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    // A null result or a null address detail does nothing; forward geocoding results are ignored.
    if (reverseGeoCodeResult != null) {
      ReverseGeoCodeResult.AddressComponent addressComponent = reverseGeoCodeResult
          .getAddressDetail();
      if (addressComponent != null) {
        String city = addressComponent.city;
        // Same city as the selected region: query the visible area directly
        if (city != null && region != null && region.getName() != null
            && city.replace("市", "").equals(region.getName())) {
          Point p1 = new Point(activity.mapLeft, activity.mapTop);
          Point p2 = new Point(activity.mapRight, activity.mapBottom);
          LatLng p1LatLng = activity.baiduMap.getProjection().fromScreenLocation(p1);
          LatLng p2LatLng = activity.baiduMap.getProjection().fromScreenLocation(p2);
          // lastLocation is set even if a corner is null, giving MapStatusChangeListener its new
          // drift reference.
          activity.lastLocation = p1LatLng;
          if (p1LatLng != null && p2LatLng != null) {
            activity.pageNumber = 1;
            activity.pageOffset = 0;
            activity.fromSearch = true;
            activity.needsRefresh = true;
            activity.queryVehicles(p1LatLng, p2LatLng, true, activity.pageNumber);
          }
        } else {
          // The zoom is written into the activity's shared builder, so later builds from it keep
          // level 12.
          activity.mapStatusBuilder.zoom(12);
          MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
              activity.mapStatusBuilder.build());
          activity.baiduMap.setMapStatus(mapStatusUpdate);
          Point p1 = new Point(activity.mapLeft, activity.mapTop);
          Point p2 = new Point(activity.mapRight, activity.mapBottom);
          LatLng p1LatLng = activity.baiduMap.getProjection().fromScreenLocation(p1);
          LatLng p2LatLng = activity.baiduMap.getProjection().fromScreenLocation(p2);
          if (p1LatLng != null && p2LatLng != null) {
            activity.pageNumber = 1;
            activity.needsRefresh = true;
            // Unlike the matching branch, pageOffset and fromSearch keep their current values
            // here.
            activity.queryVehicles(p1LatLng, p2LatLng, false, activity.pageNumber);
          }
        }
      }
    }
  }
}
