/*
 * Moves StoreListActivity's pager to page 1 when this tab is clicked. Page 1 holds the favourable
 * list.
 */
package com.solnorix.android.activity.neaby;

import android.view.View;

class SalesTabClickListener implements View.OnClickListener {
    final StoreListActivity activity;

    SalesTabClickListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }
}
