/*
 * Bridges the list's header pull-to-refresh gesture to NearbyFragment.refresh, using the fragment
 * passed in at construction.
 */
package com.solnorix.android.nearby.ui;

import com.solnorix.swipemenulistview.OnHeaderRefreshListener;

/**
 * Tells the fragment to refresh the list.
 */
class NearbyRefreshListener implements OnHeaderRefreshListener {

    final NearbyFragment fragment;

    NearbyRefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh() {
        fragment.refresh();
    }
}
