/*
 * Turns a click on its view into a triggerLoadMore call on the owning PullToRefreshListView.
 */
package com.solnorix.commons.widget;

import android.view.View;

class PullToRefreshClickListener implements View.OnClickListener {

    final PullToRefreshListView listView;

    PullToRefreshClickListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        this.listView.triggerLoadMore();
    }
}
