/*
 * Click handler that closes the vehicle type dialog of VehicleFilterActivity.
 */
package com.solnorix.android.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final VehicleFilterActivity activity;

    DialogDismissListener(VehicleFilterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vehicleTypeDialog.dismiss();
    }
}
