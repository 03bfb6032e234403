/*
 * Confirm handler for the callee screen: it finishes the screen, then asks the screen's request to
 * call the number at the selected index.
 */
package com.solnorix.android.telephony;

import android.view.View;

class CalledConfirmClickListener implements View.OnClickListener {

    final ChooseCalledActivity activity;

    CalledConfirmClickListener(ChooseCalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 关闭页面, 发起呼叫
        this.activity.finish();
        this.activity.request.selectNumberAndCall(activity.selectedIndex, activity);
    }
}
