/*
 * Opens the extras list on click only when the map activity is expandable and isCorrectEnabled
 * returns true; otherwise the click does nothing.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class PoiMapLocateClickListener implements View.OnClickListener {

    final AbsPoiMapActivity activity;

    PoiMapLocateClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.expandable && activity.isCorrectEnabled()) {
            activity.showExtrasList();
        }
    }
}
