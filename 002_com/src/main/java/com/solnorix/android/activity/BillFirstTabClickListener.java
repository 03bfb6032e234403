/*
 * Switches the bill screen's view pager to its first page, index 0, whenever the clicked view
 * fires.
 */
package com.solnorix.android.activity;

import android.view.View;

class BillFirstTabClickListener implements View.OnClickListener {

    final MyBillActivity activity;

    BillFirstTabClickListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
