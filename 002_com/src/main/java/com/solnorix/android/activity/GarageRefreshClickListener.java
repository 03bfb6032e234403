/*
 * Handles the refresh button. It first clicks the tip view if one exists, then redraws the vehicle
 * markers. While a load is in progress it shows a long toast instead of redrawing.
 */
package com.solnorix.android.activity;

import android.view.View;
import android.widget.Toast;

import com.solnorix.merchant.R;

/**
 * 刷新数据按钮的点击监听
 */
class GarageRefreshClickListener implements View.OnClickListener {

    final NewOnlineGarageActivity activity;

    GarageRefreshClickListener(NewOnlineGarageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tipView != null) {
            activity.tipView.performClick();
        }

        if (!activity.loading) {
            activity.addVehicleMarkers();
        } else {
            Toast.makeText(activity, R.string.near_car_load_data, Toast.LENGTH_LONG).show();
        }
    }
}
