/*
 * Opens the store list for the parking category when the bound view is clicked. The title resource
 * and the category parameter string go to MallHomeActivity.startStoreList.
 */
package com.solnorix.android.activity.neaby;

import android.view.View;

import com.solnorix.merchant.R;

class ParkingClickListener implements View.OnClickListener {
    final MallHomeActivity activity;

    ParkingClickListener(MallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startStoreList(
                R.string.category_parking,
                activity.getString(R.string.category_parking_param));
    }
}
