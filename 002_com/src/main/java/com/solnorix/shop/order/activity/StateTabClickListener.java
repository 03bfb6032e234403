package com.solnorix.shop.order.activity;

import android.view.View;

class StateTabClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    StateTabClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Page 0 is the state fragment, per the list order in onInit.
        activity.viewPager.setCurrentItem(0);
    }
}
