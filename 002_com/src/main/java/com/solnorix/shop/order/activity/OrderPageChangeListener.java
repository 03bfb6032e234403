package com.solnorix.shop.order.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab highlight in step with the page shown: page 0 is the state list, page 1 the
 * detail.
 */
class OrderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final OrderDetailActivity activity;

    OrderPageChangeListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
