/*
 * Back button handler for the POI map screens.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final AbsPoiMapActivity activity;

    BackClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While extras are shown, a press switches to the POI count view instead of closing the
        // screen.
        if (activity.extrasShown) {
            activity.showPoiCount();
        } else {
            activity.finish();
        }
    }
}
