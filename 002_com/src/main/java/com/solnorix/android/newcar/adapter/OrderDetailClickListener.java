/*
 * Click handler for an order row. It uses the adapter's context to open NewCarOrderDetailActivity
 * for the order number of the row it was created for.
 */
package com.solnorix.android.newcar.adapter;

import android.view.View;

import com.solnorix.android.newcar.activity.NewCarOrderDetailActivity;
import com.solnorix.android.newcar.bean.NewCarOrderBean;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final NewCarOrderBean order;

    OrderDetailClickListener(OrderAdapter adapter, NewCarOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        NewCarOrderDetailActivity.start(adapter.context, order.orderNo);
    }
}
