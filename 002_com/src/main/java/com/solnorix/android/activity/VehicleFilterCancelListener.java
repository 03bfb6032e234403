/*
 * Cancels the filter screen. It reports RESULT_CANCELED, hides the header and leaves through
 * onBackPressed. No search state is written on this path.
 */
package com.solnorix.android.activity;

import android.app.Activity;
import android.view.View;

import com.solnorix.merchant.R;

class VehicleFilterCancelListener implements View.OnClickListener {
    private final VehicleFilterActivity activity;

    VehicleFilterCancelListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.findViewById(R.id.header).setVisibility(View.INVISIBLE);
        activity.onBackPressed();
    }
}
