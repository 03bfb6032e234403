/*
 * Click handler for a row's action button. It captures the adapter and the row position when the
 * row is bound. The order at that position is forwarded to OrderListActivity.confirmOrder.
 */
package com.solnorix.shop.order.adapter;

import android.view.View;

import com.solnorix.shop.order.activity.OrderListActivity;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    OrderItemClickListener(OrderListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // When the adapter was created with some other context, the click is ignored.
        if (adapter.context instanceof OrderListActivity) {
            ((OrderListActivity) adapter.context).confirmOrder(adapter.getOrder(position));
        }
    }
}
