/*
 * Closes the POI list screen by finishing AbsPoiListActivity when its back view is clicked.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class PoiListBackListener implements View.OnClickListener {

    final AbsPoiListActivity activity;

    PoiListBackListener(AbsPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
