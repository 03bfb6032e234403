/*
 * Forwards clicks on the POI action view to the activity's onListClick, which decides the
 * response.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class PoiActionClickListener implements View.OnClickListener {
    private final AbsPoiMapActivity activity;

    PoiActionClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onListClick();
    }
}
