/*
 * Opens the store list for the auto-part category when the bound view is clicked. The title
 * resource and the category parameter string both go to MallHomeActivity.startStoreList.
 */
package com.solnorix.android.activity.neaby;

import android.view.View;

import com.solnorix.merchant.R;

class AutoPartClickListener implements View.OnClickListener {
    final MallHomeActivity activity;

    AutoPartClickListener(MallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startStoreList(
                R.string.category_auto_part,
                activity.getString(R.string.category_auto_part_param));
    }
}
