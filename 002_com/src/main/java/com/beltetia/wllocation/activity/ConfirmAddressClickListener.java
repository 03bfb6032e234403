/*
 * Confirm button for the address picker, which returns the chosen location to the caller.
 */
package com.beltetia.wllocation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class ConfirmAddressClickListener implements View.OnClickListener {
    private final WLAddressCollectionActivity activity;

    ConfirmAddressClickListener(WLAddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a non-empty address counts as a pick, and the location goes back under the "data"
        // extra with RESULT_OK. A null or empty address returns RESULT_CANCELED with no data.
        if (!TextUtils.isEmpty(activity.location.getAddress())) {
            Intent intent = new Intent();
            intent.putExtra("data", activity.location);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
