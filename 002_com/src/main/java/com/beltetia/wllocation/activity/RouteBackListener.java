/*
 * Finishes the route screen when its back view is clicked; WLRouteActivity.onDestroy then stops
 * the location client.
 */
package com.beltetia.wllocation.activity;

import android.view.View;

class RouteBackListener implements View.OnClickListener {

    final WLRouteActivity activity;

    RouteBackListener(WLRouteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
