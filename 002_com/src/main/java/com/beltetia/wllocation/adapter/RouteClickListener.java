/*
 * Shared by all route buttons: reads the WLPoi from the clicked view's tag, opens WLRouteActivity
 * with type "current" and the POI as endPoint, then notifies the adapter's listener.
 */
package com.beltetia.wllocation.adapter;

import android.content.Intent;
import android.view.View;

import com.beltetia.wllocation.WLLatLonPoint;
import com.beltetia.wllocation.WLPoi;
import com.beltetia.wllocation.activity.WLRouteActivity;

class RouteClickListener implements View.OnClickListener {

    final PoiListAdapter adapter;

    RouteClickListener(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        WLPoi poi = (WLPoi) v.getTag();
        Intent route = new Intent(adapter.context, WLRouteActivity.class);
        route.putExtra("type", "current");
        // WLLatLonPoint takes latitude first, the reverse of DistanceCalculator's argument order.
        route.putExtra("endPoint", new WLLatLonPoint(poi.getLatitude(), poi.getLongitude()));
        adapter.context.startActivity(route);
        if (adapter.listener != null) {
            adapter.listener.onRouteRequested();
        }
    }
}
