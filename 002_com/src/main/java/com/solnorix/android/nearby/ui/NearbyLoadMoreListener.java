/*
 * Bridges the list's footer pull to NearbyFragment.loadMore, using the fragment it was built with.
 */
package com.solnorix.android.nearby.ui;

import com.solnorix.swipemenulistview.OnFooterRefreshListener;

/**
 * Asks the fragment to load more stores.
 */
class NearbyLoadMoreListener implements OnFooterRefreshListener {

    final NearbyFragment fragment;

    NearbyLoadMoreListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh() {
        fragment.loadMore();
    }
}
