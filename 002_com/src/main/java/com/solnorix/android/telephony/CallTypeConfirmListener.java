/*
 * Confirm handler for the call-type screen: it starts a network call through CallHelper when
 * numbers exist, then closes the screen.
 */
package com.solnorix.android.telephony;

import android.view.View;

class CallTypeConfirmListener implements View.OnClickListener {

    final ChooseCallTypeActivity activity;

    CallTypeConfirmListener(ChooseCallTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The screen is finished even when the list is null or empty.
        if (activity.phoneNumbers != null && !activity.phoneNumbers.isEmpty()) {
            CallHelper.callNet(activity.sourceType, activity.essenceSourceType, activity.sourceId, activity.phoneNumbers, activity);
        }
        // 关闭页面
        activity.finish();
    }
}
