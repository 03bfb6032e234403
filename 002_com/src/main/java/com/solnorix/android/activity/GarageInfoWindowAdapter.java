/*
 * Fills one shared popup view with the details of a tapped AMap vehicle marker and wires its
 * detail and call buttons. The marker's attached Bundle is the only data source. getInfoWindow
 * reads it, shows or hides the audit, reservation, remark, destination and address parts, and
 * returns the activity's tipView, so every marker reuses the same view. getInfoContents supplies
 * nothing.
 */
package com.solnorix.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.merchant.R;

import org.apache.commons.lang.StringUtils;

class GarageInfoWindowAdapter implements AMap.InfoWindowAdapter {

  final NewOnlineGarageActivity activity;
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

  GarageInfoWindowAdapter(
      NewOnlineGarageActivity activity,
      ImageView auditedIcon,
      ImageView orderIcon,
      TextView remarkText,
      TextView timeText,
      TextView plateText,
      TextView boxText,
      TextView destinationText,
      Button detailButton,
      TextView addressText,
      Button callButton) {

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
  }

  @Override
  public View getInfoWindow(Marker marker) {
    // The marker object must be a Bundle, or the cast throws.
    Bundle startLocationInfo = (Bundle) marker.getObject();
    // Only the value 1 shows the audit icon; any other value, or a missing key read as 0, hides
    // it.
    if (startLocationInfo.getInt("audited") == 1) {
      auditedIcon.setVisibility(View.VISIBLE);
    } else {
      auditedIcon.setVisibility(View.GONE);
    }
    // Status is compared with the Reservation enum name, so each marker bundle needs a status
    // string; a missing one reads as null and equals would throw.
    if (startLocationInfo.getString("status").equals(OnlineVehicle.Status.Reservation.name())) {
      orderIcon.setVisibility(View.VISIBLE);

      // A blank or missing comment hides the remark line instead of showing an empty label.
      if (StringUtils.isNotBlank(startLocationInfo.getString("comment"))) {
        remarkText.setVisibility(View.VISIBLE);
        remarkText.setText(
            activity.getString(R.string.order_remark)
                .concat(":" + startLocationInfo.getString("comment")));
      } else {
        remarkText.setVisibility(View.GONE);
      }
      // Reservations show the order-time label followed by lastLocateTime in month-day hour:minute
      // form, colored blue.
      timeText.setText(
          activity.getString(R.string.order_remark_time)
              .concat(DateUtils2.formatMillis(
                  startLocationInfo.getLong("lastLocateTime"), "MM-dd HH:mm")));
      timeText.setTextColor(activity.getResources().getColor(R.color.bule));
    } else {
      orderIcon.setVisibility(View.GONE);
      remarkText.setVisibility(View.GONE);

      // Only the color is reset here; the time text for non-reservations is set further down.
      timeText.setTextColor(activity.getResources().getColor(R.color.black1));
    }
    plateText.setText(startLocationInfo.getString("plateNumber"));
    // The two values are joined with no separator, so "A" and "B" become "AB".
    boxText.setText(startLocationInfo.getString("boxStructure")
        .concat(startLocationInfo.getString("trailerAxleType")));

    // Runs only for markers that are not reservations. The reservation branch above sets its own
    // time text.
    if (!startLocationInfo.getString("status").equals(OnlineVehicle.Status.Reservation.name())) {
      timeText.setText(activity.getString(R.string.last_locate_times)
          .concat(":" + DateUtils2.formatMillis(
              startLocationInfo.getLong("lastLocateTime"), "MM-dd HH:mm")));
    }
    String destination = startLocationInfo.getString("destinationsName");
    if (StringUtils.isNotBlank(destination)) {
      destinationText.setText(
          activity.getString(R.string.tend).concat(":").concat(destination));
      destinationText.setVisibility(View.VISIBLE);
      // Caps the line at 80% of screen width: on a 1080-pixel-wide screen that is 864 pixels,
      // truncated to int.
      destinationText.setMaxWidth((int) (activity
          .displayMetrics.widthPixels * 0.8));
    } else {
      destinationText.setVisibility(View.GONE);
    }

    // A new listener per call captures this marker's bundle, so the detail and call buttons act on
    // the vehicle just shown.
    detailButton.setOnClickListener(
        new SmsClickListener(this, startLocationInfo));

    String address = startLocationInfo.getString("lastAddress");
    if (StringUtils.isNotBlank(address)) {
      addressText.setText(
          activity.getString(R.string.last_locate_address)
              .concat(":" + address));
      addressText.setMaxWidth((int) (activity.displayMetrics.widthPixels * 0.8));
      addressText.setVisibility(View.VISIBLE);
    } else {
      addressText.setVisibility(View.GONE);
    }

    callButton.setOnClickListener(new CallClickListener(this, startLocationInfo));
    // The same view instance is returned for every marker, so its widgets show the most recently
    // rendered vehicle.
    return activity.tipView;
  }

  @Override
  public View getInfoContents(Marker marker) {
    // Returning null supplies no separate content view.
    return null;
  }
}
