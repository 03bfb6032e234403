/*
 * Records the tapped row as the callee screen's selected index, later read by
 * CalledConfirmClickListener, and tells the adapter to highlight that position.
 */
package com.solnorix.android.telephony;

import android.view.View;
import android.widget.AdapterView;

class CalledItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseCalledActivity activity;

    CalledItemClickListener(ChooseCalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 通知adapter已选中
        activity.selectedIndex = position;
        activity.adapter.setSelectedPosition(position);
    }
}
