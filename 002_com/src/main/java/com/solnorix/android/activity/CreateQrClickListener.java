/*
 * Handles the create-QR button. Nothing happens until the activity's input check passes. If store
 * details are already loaded, the QR code is submitted at once. Otherwise the details are loaded
 * first, and a non-silent load goes on to submit when it finishes.
 */
package com.solnorix.android.activity;

import android.view.View;

import com.solnorix.analytics.AnalyticsTracker;

/**
 * 生成二维码按钮监听
 */
class CreateQrClickListener implements View.OnClickListener {

    final CreateQRActivity createQrActivity;

    CreateQrClickListener(CreateQRActivity createQRActivity) {
        createQrActivity = createQRActivity;
    }

    @Override
    public void onClick(View v) {
        if (createQrActivity.validateInput()) {
            if (createQrActivity.store != null) {
                createQrActivity.submitQrCode();
            } else {
                createQrActivity.loadStoreDetail(false);
            }
            // The analytics event is sent only after valid input, and it is sent in both branches.
            AnalyticsTracker.getInstance().trackEvent("transaction",
                "create_gathering_code_track", "click_create_code", "click");
        }
    }

}
