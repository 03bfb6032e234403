/*
 * Applies the presenter's list results to OrderListActivity's list view and adapter. A load-more
 * result replaces the adapter contents and re-enables the footer. A refresh result appends to the
 * adapter and switches the footer off when the result is empty.
 */
package com.solnorix.shop.order.activity;

import com.solnorix.shop.order.bean.OrderDes;
import com.solnorix.shop.order.presenter.OrderListPresenter;

import java.util.List;

class OrderListCallback implements OrderListPresenter.OrderListListener {
    final OrderListActivity activity;

    OrderListCallback(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void onLoadMore(List<OrderDes> orders) {
        activity.listView.stopRefresh();
        activity.listView.setRefreshFooterEnable(true);
        activity.adapter.setOrders(orders);
    }

    @Override
    public void onRefresh(List<OrderDes> orders) {
        // A null or empty list shows the no-more-data state and disables the footer; a null list
        // also leaves the adapter unchanged.
        if (orders != null && orders.size() > 0) {
            activity.listView.stopLoadMore();
        } else {
            activity.listView.showNoMoreData();
            activity.listView.setRefreshFooterEnable(false);
        }
        if (orders != null) {
            activity.adapter.addOrders(orders);
        }
    }
}
