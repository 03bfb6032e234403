/*
 * Pull-down header listener for OrderListActivity's list view; each header refresh asks the
 * activity's presenter to reload from the start.
 */
package com.solnorix.shop.order.activity;

import com.solnorix.swipemenulistview.OnHeaderRefreshListener;

class HeaderRefreshListener implements OnHeaderRefreshListener {

    final OrderListActivity activity;

    HeaderRefreshListener(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }


    @Override
    public void onHeaderRefresh() {
        activity.presenter.refresh();
    }

}
