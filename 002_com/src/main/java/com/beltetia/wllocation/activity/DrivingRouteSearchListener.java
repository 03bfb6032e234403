/*
 * Draws a driving route on the POI map when a route search answers. Bus and walk results are
 * ignored.
 */
package com.beltetia.wllocation.activity;

import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.beltetia.wllocation.ResourceIds;

import java.util.List;

class DrivingRouteSearchListener implements RouteSearch.OnRouteSearchListener {
    private final AbsPoiMapActivity activity;

    DrivingRouteSearchListener(AbsPoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // The progress indicator is hidden before the branch, so it disappears on both success and
        // failure.
        activity.loadingProgress.setVisibility(View.GONE);
        // Only code 0 with at least one path draws a route; anything else shows the route-failed toast.
        if (errorCode == 0 && driveRouteResult != null && driveRouteResult.getPaths() != null
                && !driveRouteResult.getPaths().isEmpty()) {
            List<DrivePath> paths = driveRouteResult.getPaths();
            // Only the first path is drawn: a result with three alternative paths shows just
            // paths.get(0).
            DrivePath drivePath = paths.get(0);

            // Clearing the map removes the POI markers and any earlier route, so only the new
            // route stays visible.
            activity.aMap.clear();

            DrivingRouteOverlay drivingOverlay = new DrivingRouteOverlay(
                    activity, activity.aMap, drivePath,
                    driveRouteResult.getStartPos(),
                    driveRouteResult.getTargetPos());
            drivingOverlay.removeFromMap();
            drivingOverlay.addToMap();
            // zoomToSpan runs after addToMap so the camera fits the route that was just drawn.
            drivingOverlay.zoomToSpan();
        } else {
            Toast.makeText(activity, activity.getString(ResourceIds.String.search_route_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

}
