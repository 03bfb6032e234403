/*
 * Handles a pull-down header refresh on the POI list by showing the progress bar and calling
 * loadInitialPois again.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

import com.solnorix.swipemenulistview.OnHeaderRefreshListener;

class PoiListRefreshListener implements OnHeaderRefreshListener {

    final AbsPoiListActivity activity;

    PoiListRefreshListener(AbsPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadInitialPois();
    }
}
