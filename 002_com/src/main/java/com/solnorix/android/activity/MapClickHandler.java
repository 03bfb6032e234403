/*
 * Handles taps on the Baidu map. It closes the open info window, sets the activity's firstLoad
 * flag and returns a highlighted marker to its normal icon, picking the order or car icon by
 * status. POI taps are left unconsumed.
 */
package com.solnorix.android.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.merchant.R;

class MapClickHandler implements BaiduMap.OnMapClickListener {
  final OnlineGarageActivity activity;

  MapClickHandler(OnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    activity.baiduMap.hideInfoWindow();
    activity.firstLoad = true;
    // Clearing selectedMarker after resetting its icon means a second map tap leaves the markers
    // untouched.
    if (activity.selectedMarker != null) {
      BitmapDescriptor bitmapDescriptor =
          activity.selectedMarker.getExtraInfo().getString("status")
              .equals(OnlineVehicle.Status.Reservation.name())
              ? BitmapDescriptorFactory.fromResource(R.drawable.btn_order_normal)
              : BitmapDescriptorFactory.fromResource(R.drawable.btn_car_normal);
      activity.selectedMarker.setIcon(bitmapDescriptor);
      activity.selectedMarker = null;
    }
  }

  @Override
  public boolean onMapPoiClick(MapPoi mapPoi) {
    return false;
  }
}
