/*
 * Switches the bill screen's view pager to its second page, index 1, whenever the clicked view
 * fires.
 */
package com.solnorix.android.activity;

import android.view.View;

class BillSecondTabClickListener implements View.OnClickListener {

    final MyBillActivity activity;

    BillSecondTabClickListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
