/*
 * Starts a tracked call to a nearby vehicle when its call button is tapped. It opens a call-source
 * sequence for the nearby-vehicle path and turns the vehicle's stored mobile numbers into phone
 * entries. It hands these to the call helper with that sequence, then records an analytics event.
 */
package com.solnorix.android.activity;

import android.os.Bundle;
import android.view.View;

import com.solnorix.android.bean.Phone;
import com.solnorix.android.bean.SourceType;
import com.solnorix.android.bean.telephony.track.CallSourceManager;
import com.solnorix.android.path.RoutePaths;
import com.solnorix.android.telephony.CallHelper;
import com.solnorix.analytics.Tracker2;

import java.util.ArrayList;

class CallClickListener implements View.OnClickListener {
  final GarageInfoWindowAdapter owner;
  final Bundle vehicleInfo;

  CallClickListener(GarageInfoWindowAdapter owner, Bundle vehicleInfo) {
    this.owner = owner;
    this.vehicleInfo = vehicleInfo;
  }

  @Override
  public void onClick(View view) {
    // The sequence number returned here ties this call to its source path and is passed on to
    // CallHelper.call below.
    int sequence = CallSourceManager.getInstance().begin(RoutePaths.Paths.pathNearbyVehicle);
    ArrayList<Phone> phones = new ArrayList<>();
    // The bundle must hold a "mobiles" list: Bundle returns null for a missing key, and size()
    // would then throw.
    ArrayList<String> vehiclePhones = vehicleInfo.getStringArrayList("mobiles");
    for (int i = 0; i < vehiclePhones.size(); i++) {
      // Each number is cleaned by the activity's stripJsonChars and tagged with its list index, so
      // the first number gets index 0.
      phones.add(new Phone(owner.activity.stripJsonChars(vehiclePhones.get(i)),
          Phone.Type.MOBILE, i));
    }
    CallHelper.call(CallHelper.CallMethod.NET, SourceType.CAMOV, SourceType.CAMOV,
        vehicleInfo.getLong("vehicleId"), phones, owner.activity, sequence);
    Tracker2.getInstance().trackEvent("nearby_vehicle", "call");
  }
}
