/*
 * Click handler that closes the call-type screen by finishing its activity, with no other effect.
 */
package com.solnorix.android.telephony;

import android.view.View;

class CallTypeCloseListener implements View.OnClickListener {

    final ChooseCallTypeActivity activity;

    CallTypeCloseListener(ChooseCallTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
