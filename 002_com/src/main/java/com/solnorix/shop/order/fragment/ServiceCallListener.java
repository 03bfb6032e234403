/*
 * Click handler that hands the order's service phone, rather than the receiver's, to
 * OrderDetailFragment.callPhone with the owning fragment.
 */
package com.solnorix.shop.order.fragment;

import android.view.View;

import com.solnorix.shop.order.bean.Order;

class ServiceCallListener implements View.OnClickListener {

    final OrderDetailFragment controller;
    final Order order;

    ServiceCallListener(OrderDetailFragment controller, Order order) {
        this.controller = controller;
        this.order = order;
    }

    /**
     * The phone is read from the order on each click, not captured at construction.
     */
    @Override
    public void onClick(View view) {
        OrderDetailFragment.callPhone(controller, order.getServicePhone());
    }
}
