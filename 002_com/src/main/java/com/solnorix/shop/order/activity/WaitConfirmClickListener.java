/*
 * Holds the OrderActivity whose wait-confirm row it is attached to in afterSetup.
 */
package com.solnorix.shop.order.activity;

import android.view.View;

class WaitConfirmClickListener implements View.OnClickListener {
    final OrderActivity activity;

    WaitConfirmClickListener(OrderActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
