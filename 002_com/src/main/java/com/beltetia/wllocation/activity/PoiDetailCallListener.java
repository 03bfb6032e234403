/*
 * Opens the dialer for the shown POI's phone number by passing it to the detail activity's
 * dialPhone method.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class PoiDetailCallListener implements View.OnClickListener {

    final WLPoiDetailActivity activity;

    PoiDetailCallListener(WLPoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialPhone(activity.poi.getPhone());
    }
}
