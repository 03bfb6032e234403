/*
 * Passes the map activity's currently selected POI to onPoiClicked when the confirm view is
 * clicked.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class PoiMapConfirmListener implements View.OnClickListener {

    final AbsPoiMapActivity activity;

    PoiMapConfirmListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPoiClicked(activity.selectedPoi);
    }
}
