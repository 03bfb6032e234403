/*
 * On tap, first clicks the info popup view if one exists. It then redraws vehicle markers unless a
 * load is in progress, in which case a toast asks the user to retry later.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.Toast;

class RefreshClickListener implements View.OnClickListener {
  final OnlineGarageActivity activity;

  RefreshClickListener(OnlineGarageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.tipView != null) {
      activity.tipView.performClick();
    }

    if (!activity.loading) {
      activity.refreshVehicleMarkers();
    } else {
      Toast.makeText(activity.activity, "正在加载数据，请稍后再试!", Toast
          .LENGTH_LONG).show();
    }
  }
}
