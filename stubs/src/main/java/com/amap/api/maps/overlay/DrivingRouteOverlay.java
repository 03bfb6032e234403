/*
 * Stand-in for the AMap SDK's DrivingRouteOverlay: draws a DrivePath on an AMap as a line through
 * its steps, with start and end markers and a marker titled with each later step's instruction;
 * removes what it drew and fits the camera to the route.
 */
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {
    private static final int SPAN_PADDING = 50;

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> lines = new ArrayList<Polyline>();

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint end) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
    }

    private static LatLng latLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void addToMap() {
        PolylineOptions line = new PolylineOptions();
        line.add(latLng(start));
        List<DriveStep> steps = drivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            DriveStep step = steps.get(i);
            List<LatLonPoint> points = step.getPolyline();
            for (LatLonPoint p : points) {
                line.add(latLng(p));
            }
            if (i > 0 && !points.isEmpty()) {
                markers.add(aMap.addMarker(new MarkerOptions().position(latLng(points.get(0)))
                        .title(step.getInstruction())));
            }
        }
        line.add(latLng(end));
        lines.add(aMap.addPolyline(line));
        markers.add(aMap.addMarker(new MarkerOptions().position(latLng(start)).title("起点")));
        markers.add(aMap.addMarker(new MarkerOptions().position(latLng(end)).title("终点")));
    }

    public void removeFromMap() {
        for (Marker m : markers) {
            m.remove();
        }
        for (Polyline l : lines) {
            l.remove();
        }
        markers.clear();
        lines.clear();
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder b = LatLngBounds.builder().include(latLng(start)).include(latLng(end));
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                b.include(latLng(p));
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), SPAN_PADDING));
    }
}
