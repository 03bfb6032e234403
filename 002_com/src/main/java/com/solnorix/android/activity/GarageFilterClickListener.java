/*
 * Opens the vehicle filter screen for a result with request code 0. The intent action is set to
 * the simple class name of OnlineGarageActivity, not of the activity that launches it.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开高级搜索
 */
class GarageFilterClickListener implements View.OnClickListener {

    final NewOnlineGarageActivity activity;

    GarageFilterClickListener(NewOnlineGarageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VehicleFilterActivity.class);

        intent.setAction(OnlineGarageActivity.class.getSimpleName());
        activity.startActivityForResult(intent, 0);

    }
}
