/*
 * Finishes WLPoiDetailActivity when the back view is clicked, returning to the previous screen
 * without setting a result.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class PoiDetailBackListener implements View.OnClickListener {

    final WLPoiDetailActivity activity;

    PoiDetailBackListener(WLPoiDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
