/*
 * On tap, requests a fresh location fix, first starting the activity's location client if it is
 * not already running.
 */
package com.solnorix.android.activity;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
  final OnlineGarageActivity activity;

  LocateClickListener(OnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (!activity.locationClient.isStarted()) {
      activity.locationClient.start();
    }
    activity.locationClient.requestLocation();
  }
}
