/*
 * Pull-up footer listener for OrderListActivity's list view; each footer refresh asks the
 * activity's presenter to load the next page.
 */
package com.solnorix.shop.order.activity;

import com.solnorix.swipemenulistview.OnFooterRefreshListener;

class FooterRefreshListener implements OnFooterRefreshListener {
    final OrderListActivity activity;

    FooterRefreshListener(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void onFooterRefresh() {
        activity.presenter.loadMore();
    }
}
