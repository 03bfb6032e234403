/*
 * Click handler that closes the callee selection screen by finishing its activity.
 */
package com.solnorix.android.telephony;

import android.view.View;

class CalledCloseListener implements View.OnClickListener {

    final ChooseCalledActivity activity;

    CalledCloseListener(ChooseCalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
