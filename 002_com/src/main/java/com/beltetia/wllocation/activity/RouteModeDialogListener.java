/*
 * Applies the driving mode picked in the route dialog. Item i selects entry i of the driving_mode
 * integer array, then marks the mode as chosen. The route is requested at once only if the
 * location is already ready.
 */
package com.beltetia.wllocation.activity;

import android.content.DialogInterface;

import com.beltetia.wllocation.ResourceIds;

class RouteModeDialogListener implements DialogInterface.OnClickListener {

    final WLRouteActivity activity;

    RouteModeDialogListener(WLRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int[] modes = activity.getResources().getIntArray(ResourceIds.Array.driving_mode);
        activity.drivingMode = modes[i];
        activity.modeSelected = true;
        if (activity.locationReady) {
            activity.requestRoute();
        }
    }
}
