/*
 * Receives the presenter's order detail result for OrderDetailActivity and hands the same Order to
 * both fragments. Each fragment is skipped if it is null. A load failure produces no visible
 * change.
 */
package com.solnorix.shop.order.activity;

import com.solnorix.shop.order.bean.Order;
import com.solnorix.shop.order.presenter.OrderListPresenter;

class OrderDetailCallback implements OrderListPresenter.OrderDetailListener {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onOrderLoaded(Order order) {
        if (activity.detailFragment != null) {
            activity.detailFragment.showOrder(order);
        }
        if (activity.stateFragment != null) {
            activity.stateFragment.showOrder(order);
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {
    }
}
