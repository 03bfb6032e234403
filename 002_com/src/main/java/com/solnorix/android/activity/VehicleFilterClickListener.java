/*
 * Closes any open Baidu info window and opens the vehicle filter screen for a result with request
 * code 0, setting the intent's action to this activity's simple class name.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

import com.solnorix.commons.utils.LogUtils;

class VehicleFilterClickListener implements View.OnClickListener {
  final OnlineGarageActivity activity;

  VehicleFilterClickListener(OnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // A failure while hiding the window is only logged, so the filter screen still opens.
    try {
      activity.baiduMap.hideInfoWindow();
    } catch (Exception e) {
      LogUtils.error(OnlineGarageActivity.logTag, e.toString());
    }
    Intent intent = new Intent(activity, VehicleFilterActivity.class);
    intent.setAction(OnlineGarageActivity.class.getSimpleName());
    activity.startActivityForResult(intent, 0);
  }
}
