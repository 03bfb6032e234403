/*
 * Cancel button for the address picker: it reports RESULT_CANCELED to the caller and closes, so no
 * address data is returned.
 */
package com.beltetia.wllocation.activity;

import android.app.Activity;
import android.view.View;

class CancelAddressClickListener implements View.OnClickListener {
    private final WLAddressCollectionActivity activity;

    CancelAddressClickListener(WLAddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
