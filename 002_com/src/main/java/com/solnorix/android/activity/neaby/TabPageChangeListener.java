package com.solnorix.android.activity.neaby;

import android.support.v4.view.ViewPager;

/**
 * Keeps the near/sales tab highlight on the page the user swiped to.
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final StoreListActivity activity;

    TabPageChangeListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
