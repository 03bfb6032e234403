/*
 * Opens the SMS screen for the vehicle whose info window is shown and records an analytics event.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solnorix.analytics.Tracker2;

class SmsClickListener implements View.OnClickListener {
  final GarageInfoWindowAdapter owner;
  final Bundle vehicleInfo;

  SmsClickListener(GarageInfoWindowAdapter owner, Bundle vehicleInfo) {
    this.owner = owner;
    this.vehicleInfo = vehicleInfo;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner.activity, SendSmsActivity.class);
    long vehicleId = vehicleInfo.getLong("vehicleId");
    String plateNumber = vehicleInfo.getString("plateNumber");
    // driverInfo joins id and plate with a comma: id 42 and plate ABC123 give "42,ABC123".
    // vehicleId is also sent on its own as a string.
    intent.putExtra("driverInfo", String.valueOf(vehicleId).concat(",").concat(plateNumber));
    intent.putExtra("vehicleId", String.valueOf(vehicleId));
    owner.activity.startActivity(intent);
    Tracker2.getInstance().trackEvent("nearby_vehicle", "sms");
  }
}
