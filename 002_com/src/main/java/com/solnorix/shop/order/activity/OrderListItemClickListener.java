/*
 * Opens OrderDetailActivity for the tapped order row of OrderListActivity's list.
 */
package com.solnorix.shop.order.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnorix.shop.order.bean.OrderDes;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListActivity activity;

    OrderListItemClickListener(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter index is one less than the clicked list position, so position 1 maps to the
        // first order.
        OrderDes order = activity.adapter.getOrder(position - 1);
        OrderDetailActivity.start(activity, order);
    }

}
