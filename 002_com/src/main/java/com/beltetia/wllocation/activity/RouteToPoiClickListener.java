/*
 * Starts the route screen toward the selected POI.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.view.View;

import com.beltetia.wllocation.WLLatLonPoint;

class RouteToPoiClickListener implements View.OnClickListener {
    private final AbsPoiMapActivity activity;

    RouteToPoiClickListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WLRouteActivity.class);
        // The type "current" and an endPoint built from the selected POI's coordinates are passed
        // as extras; selectedPoi must be non-null here.
        intent.putExtra("type", "current");
        intent.putExtra("endPoint", new WLLatLonPoint(activity.selectedPoi.getLatitude(),
                activity.selectedPoi.getLongitude()));
        activity.startActivity(intent);
        // onRouteClick runs only after the route screen has been launched.
        activity.onRouteClick();
    }
}
