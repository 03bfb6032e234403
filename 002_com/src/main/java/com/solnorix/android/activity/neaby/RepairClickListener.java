/*
 * Opens the store list for the repair category when the bound view is clicked. The title resource
 * and the category parameter string go to MallHomeActivity.startStoreList.
 */
package com.solnorix.android.activity.neaby;

import android.view.View;

import com.solnorix.merchant.R;

class RepairClickListener implements View.OnClickListener {
    final MallHomeActivity activity;

    RepairClickListener(MallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startStoreList(
                R.string.category_repair,
                activity.getString(R.string.category_repair_param));
    }
}
