/*
 * Loads more POIs when the swipe-menu list's footer refresh fires, by calling the activity's
 * loadMorePois.
 */
package com.beltetia.wllocation.activity;

import com.solnorix.swipemenulistview.OnFooterRefreshListener;

class PoiListLoadListener implements OnFooterRefreshListener{

    final AbsPoiListActivity activity;

    PoiListLoadListener(AbsPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh() {
        activity.loadMorePois();
    }
}
