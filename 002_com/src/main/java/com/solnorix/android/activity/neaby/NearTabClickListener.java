/*
 * Moves StoreListActivity's pager to page 0 when this tab is clicked. Page 0 holds the nearby,
 * non-favourable list.
 */
package com.solnorix.android.activity.neaby;

import android.view.View;

class NearTabClickListener implements View.OnClickListener {
    final StoreListActivity activity;

    NearTabClickListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(0);
    }
}
