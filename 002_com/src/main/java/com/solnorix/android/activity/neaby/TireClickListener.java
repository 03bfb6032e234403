/*
 * Opens the store list for the tire category when the bound view is clicked. The title resource
 * and the category parameter string go to MallHomeActivity.startStoreList.
 */
package com.solnorix.android.activity.neaby;

import android.view.View;

import com.solnorix.merchant.R;

class TireClickListener implements View.OnClickListener {
    final MallHomeActivity activity;

    TireClickListener(MallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startStoreList(
                R.string.category_tire,
                activity.getString(R.string.category_tire_param));
    }
}
