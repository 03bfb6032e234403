/*
 * Handles taps on Baidu vehicle markers. It highlights the tapped marker, fills the shared popup
 * view from the marker's extra-info Bundle and shows the view as an info window. The previous
 * tipMarker gets the normal car icon before the tapped marker becomes both selectedMarker and
 * tipMarker. The popup follows GarageInfoWindowAdapter's field rules with fixed label text, plus a
 * vehicle photo loaded through PictureLoader. The SMS, call and popup-tap listeners are rebuilt on
 * each tap. The map then pans so the marker sits below center, and the window is shown after a
 * short pause.
 */
package com.solnorix.android.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.cache.PictureLoader;
import com.solnorix.merchant.R;

import org.apache.commons.lang.StringUtils;

class VehicleMarkerClickListener implements BaiduMap.OnMarkerClickListener {
  final OnlineGarageActivity activity;
  final ImageView auditedIcon;
  final ImageView orderIcon;
  final TextView remarkText;
  final TextView timeText;
  final TextView plateText;
  final TextView boxText;
  final TextView destinationText;
  final Button detailButton;
  final TextView addressText;
  final Button callButton;
  final ImageView vehicleImage;

  VehicleMarkerClickListener(OnlineGarageActivity activity, ImageView auditedIcon,
                             ImageView orderIcon, TextView remarkText, TextView timeText,
                             TextView plateText, TextView boxText, TextView destinationText,
                             Button detailButton, TextView addressText, Button callButton,
                             ImageView vehicleImage) {
    this.activity = activity;
    this.auditedIcon = auditedIcon;
    this.orderIcon = orderIcon;
    this.remarkText = remarkText;
    this.timeText = timeText;
    this.plateText = plateText;
    this.boxText = boxText;
    this.destinationText = destinationText;
    this.detailButton = detailButton;
    this.addressText = addressText;
    this.callButton = callButton;
    this.vehicleImage = vehicleImage;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    activity.selectedMarker = marker;
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.
        fromResource(R.drawable.btn_car_normal);
    // The normal icon goes on both the new and the previous marker, so only the tapped marker ends
    // up highlighted.
    marker.setIcon(bitmapDescriptor);
    if (activity.tipMarker != null) {
      activity.tipMarker.setIcon(bitmapDescriptor);
    }
    activity.tipMarker = marker;
    LatLng ll = marker.getPosition();
    // Works in screen pixels so the shift below is a fixed pixel amount, whatever the zoom level.
    Point markerLocation = activity.baiduMap.getProjection().toScreenLocation(ll);
    // Shift the map center up so the info window fits above the marker
    markerLocation.y -= 47;

    // Example: a marker at screen y 600 gives a target at y 553, and centering the map there
    // leaves the marker 47 pixels below center.
    LatLng ll_offset = activity.baiduMap.getProjection().fromScreenLocation(markerLocation);

    // The pressed car icon goes on first; the reservation branch below replaces it with the
    // pressed order icon.
    marker.setIcon(
        BitmapDescriptorFactory
            .fromResource(R.drawable.btn_car_pressed));
    Bundle locationInfo = marker.getExtraInfo();
    // Any audited value other than 1, including a missing key read as 0, hides the badge.
    if (locationInfo.getInt("audited") == 1) {
      auditedIcon.setVisibility(View.VISIBLE);
    } else {
      auditedIcon.setVisibility(View.GONE);
    }

    if (locationInfo.getString("status").equals(OnlineVehicle.Status.Reservation.name())) {
      marker.setIcon(
          BitmapDescriptorFactory
              .fromResource(R.drawable.btn_order_pressed));
      orderIcon.setVisibility(View.VISIBLE);
      if (StringUtils.isNotBlank(locationInfo.getString("comment"))) {
        remarkText.setVisibility(View.VISIBLE);
        remarkText.setText(
            "预约备注:".concat(locationInfo.getString("comment"))
        );
      } else {
        remarkText.setVisibility(View.GONE);
      }
      timeText.setText(
          "预约时间:".concat(com.solnorix.commons.utils.DateUtils2.formatMillis(locationInfo.getLong(
              "lastLocateTime"), "MM-dd HH:mm"))
      );
      timeText.setTextColor(activity.getResources().getColor(R.color.bule));
    } else {
      orderIcon.setVisibility(View.GONE);
      remarkText.setVisibility(View.GONE);

      timeText.setTextColor(activity.getResources().getColor(R.color.black1));
    }
    plateText.setText(locationInfo.getString("plateNumber"));
    // Box structure and axle type are joined with nothing between them.
    boxText.setText(locationInfo.getString("boxStructure").concat(locationInfo.getString
        ("trailerAxleType")));

    // Runs only for markers that are not reservations. The reservation branch above sets its own
    // time text.
    if (!locationInfo.getString("status").equals(OnlineVehicle.Status.Reservation.name())) {
      timeText.setText(
          "最后定位时间:".concat(com.solnorix.commons.utils.DateUtils2.formatMillis(locationInfo
              .getLong("lastLocateTime"), "MM-dd HH:mm"))
      );
    }

    String destinationsName = locationInfo.getString("destinationsName");
    if (StringUtils.isNotBlank(destinationsName)) {
      destinationText.setText("流向:".concat(destinationsName));
      destinationText.setVisibility(View.VISIBLE);
      destinationText.setMaxWidth((int) (activity
          .displayMetrics.widthPixels * 0.8));
    } else {
      destinationText.setVisibility(View.GONE);
    }

    // Listeners are rebuilt on each tap so they carry this marker's bundle.
    detailButton.setOnClickListener(
        new NearbySmsClickListener(this, locationInfo));

    String address = locationInfo.getString("lastAddress");
    if (StringUtils.isNotBlank(address)) {
      addressText.setText("最后定位地址:".concat(address));
      addressText.setMaxWidth((int) (activity.displayMetrics.widthPixels
          * 0.8));
      addressText.setVisibility(View.VISIBLE);
    } else {
      addressText.setVisibility(View.GONE);
    }

    callButton.setOnClickListener(new NearbyCallClickListener(this, locationInfo));

    activity.infoWindow = new InfoWindow(activity.tipView, marker.getPosition(), 0);
    // The side view is the default and is kept when hasVehicleSide is set; the rear view is used
    // only when just hasVehicleBehind is set.
    String headerImg = "vehicle-side";

    if (locationInfo.getBoolean("hasVehicleSide")) {
      headerImg = "vehicle-side";
    } else if (locationInfo.getBoolean("hasVehicleBehind")) {
      headerImg = "vehicle-behind";
    }
    // The format string receives the attachment folder URL first and the picture kind second.
    headerImg = String.format(
        activity.getString(R.string.header_img_url),
        locationInfo.getString("attachmentFolderUrl"), headerImg);
    LogUtils.info(OnlineGarageActivity.logTag, headerImg);
    PictureLoader.getInstance().display(
        headerImg, vehicleImage, activity.displayOptions,
        activity.imageLoadingListener);

    // A tap on the popup itself goes to a listener holding this marker and its bundle.
    activity.tipView.setOnClickListener(new MarkerIconClickListener(this,
        locationInfo, marker));
    // firstLoad stays false while a popup is open; a map tap in MapClickHandler sets it back to
    // true.
    activity.firstLoad = false;

    if (ll_offset != null) {
      MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(
          new MapStatus.Builder().target(ll_offset)
              .build()
      );
      // The pan takes 500 milliseconds.
      activity.baiduMap.animateMapStatus(msu, 500);
    }
    try {
      // Blocks the calling thread for 300 milliseconds, during the 500 millisecond pan, before
      // showing the window.
      Thread.sleep(300);
      activity.baiduMap.showInfoWindow(activity.infoWindow);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // Returning false does not mark the click as consumed.
    return false;
  }
}
