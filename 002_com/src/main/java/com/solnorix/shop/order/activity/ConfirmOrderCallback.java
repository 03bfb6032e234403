/*
 * Handles the presenter's confirm result for OrderListActivity. It patches the matching row in the
 * activity's adapter, records the order's update time in the shared HomeMessageStore singleton,
 * and shows a long toast.
 */
package com.solnorix.shop.order.activity;

import android.widget.Toast;

import com.solnorix.merchant.R;
import com.solnorix.shop.home.HomeMessageStore;
import com.solnorix.shop.order.bean.Order;
import com.solnorix.shop.order.presenter.OrderListPresenter;

class ConfirmOrderCallback implements OrderListPresenter.ConfirmListener {
    final OrderListActivity activity;

    ConfirmOrderCallback(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void onOrderConfirmed(Order order) {
        // A null order is ignored, so the list, the stored update time and the toast are all left
        // untouched.
        if (order != null) {
            activity.adapter.updateOrder(order);
            HomeMessageStore.getInstance().setOrderUpdateTime(order.getUpdateTime());
            Toast.makeText(activity, activity.getString(R.string.confirm_order_success), Toast.LENGTH_LONG).show();
        }
    }
}
