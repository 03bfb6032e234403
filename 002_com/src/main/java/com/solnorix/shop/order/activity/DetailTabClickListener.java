/*
 * Tab click listener that moves OrderDetailActivity's pager to page 1, the detail fragment, which
 * onInit adds to the pager second.
 */
package com.solnorix.shop.order.activity;

import android.view.View;

class DetailTabClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    DetailTabClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
    }
}
