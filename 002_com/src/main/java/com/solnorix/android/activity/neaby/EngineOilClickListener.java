/*
 * Opens the store list for the engine-oil category when the bound view is clicked. The title
 * resource and the category parameter string go to MallHomeActivity.startStoreList.
 */
package com.solnorix.android.activity.neaby;

import android.view.View;

import com.solnorix.merchant.R;

class EngineOilClickListener implements View.OnClickListener {
    final MallHomeActivity activity;

    EngineOilClickListener(MallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startStoreList(
                R.string.category_engine_oil,
                activity.getString(R.string.category_engine_oil_param));
    }
}
