/*
 * Stores the chosen route policy index in the activity and immediately runs the route search with
 * it.
 */
package com.solnorix.commons.activity;

import android.content.DialogInterface;

class MapRouteOptionClickListener implements DialogInterface.OnClickListener {

    final MapRouteActivity activity;

    MapRouteOptionClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.policyIndex = which;
        activity.searchRoute();
    }
}
