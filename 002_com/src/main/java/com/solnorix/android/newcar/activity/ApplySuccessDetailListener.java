/*
 * Opens the order detail screen for the success screen's order number, then finishes the success
 * screen.
 */
package com.solnorix.android.newcar.activity;

import android.view.View;

class ApplySuccessDetailListener implements View.OnClickListener {
  final ApplySuccActivity activity;

  ApplySuccessDetailListener(ApplySuccActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    NewCarOrderDetailActivity.start(activity, activity.orderNo);
    activity.finish();
  }
}
