/*
 * Starts WLRouteActivity to plan a drive to the shown POI. It sends type "current" and an endPoint
 * built from the POI's latitude and longitude; the route's start comes from the route screen's own
 * location fix.
 */
package com.beltetia.wllocation.activity;

import android.content.Intent;
import android.view.View;

import com.beltetia.wllocation.WLLatLonPoint;

class PoiDetailRouteListener implements View.OnClickListener {

    final WLPoiDetailActivity activity;

    PoiDetailRouteListener(WLPoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WLRouteActivity.class);
        intent.putExtra("type", "current");
        intent.putExtra("endPoint", new WLLatLonPoint(
                activity.poi.getLatitude(), activity.poi.getLongitude()));
        activity.startActivity(intent);
    }
}
