/*
 * Click handler on the call-type screen that passes the screen's phone numbers to CallHelper for a
 * local call.
 */
package com.solnorix.android.telephony;

import android.view.View;

class CallTypeCallClickListener implements View.OnClickListener {

    final ChooseCallTypeActivity activity;

    CallTypeCallClickListener(ChooseCallTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty list makes the click do nothing.
        if (activity.phoneNumbers == null || activity.phoneNumbers.isEmpty()) {
            return;
        }

        CallHelper.callLocal(activity.phoneNumbers, activity);
    }
}
