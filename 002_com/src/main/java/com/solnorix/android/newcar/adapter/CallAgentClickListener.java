/*
 * Click handler for one order row's call button. It passes the adapter's context and the
 * agentPhone of the order captured when the row was bound to PhoneDialer.
 */
package com.solnorix.android.newcar.adapter;

import android.view.View;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.utils.PhoneDialer;

class CallAgentClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final NewCarOrderBean order;

    CallAgentClickListener(OrderAdapter adapter, NewCarOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        PhoneDialer.dialPhone(adapter.context, order.agentPhone);
    }
}
