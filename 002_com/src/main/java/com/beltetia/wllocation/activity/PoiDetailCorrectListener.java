/*
 * Sends a click on the correction button to onCorrectClick, which does nothing in
 * WLPoiDetailActivity itself.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class PoiDetailCorrectListener implements View.OnClickListener {

    final WLPoiDetailActivity activity;

    PoiDetailCorrectListener(WLPoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCorrectClick();
    }
}
