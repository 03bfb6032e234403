/*
 * Stand-in for the Baidu map SDK's overlay utility DrivingRouteOverlay (shipped with the SDK's
 * samples): shows a DrivingRouteLine as a line with start and end markers (the subclass may give
 * their icons) and a node marker at the start of each later step; a tap on a node goes to
 * onRouteNodeClick with the step index.
 */
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {
    private static final int DEFAULT_LINE_COLOR = 0xB03C78D8;
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        this.mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (mRouteLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        List<DrivingRouteLine.DrivingStep> steps = mRouteLine.getAllStep();
        for (int i = 0; i < steps.size(); i++) {
            DrivingRouteLine.DrivingStep step = steps.get(i);
            for (LatLng p : step.getWayPoints()) {
                if (points.isEmpty() || !points.get(points.size() - 1).equals(p)) {
                    points.add(p);
                }
            }
            if (i > 0 && step.getEntrance() != null) {
                Bundle b = new Bundle();
                b.putInt("index", i);
                options.add(new MarkerOptions().position(step.getEntrance().getLocation())
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"))
                        .extraInfo(b));
            }
        }
        if (mRouteLine.getStarting() != null) {
            BitmapDescriptor icon = getStartMarker();
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation())
                    .icon(icon != null ? icon
                            : BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png")));
        }
        if (mRouteLine.getTerminal() != null) {
            BitmapDescriptor icon = getTerminalMarker();
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation())
                    .icon(icon != null ? icon
                            : BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png")));
        }
        if (points.size() >= 2) {
            int color = getLineColor();
            options.add(new PolylineOptions().points(points).width(10)
                    .color(color != 0 ? color : DEFAULT_LINE_COLOR));
        }
        return options;
    }

    /** Start icon; null uses the default one. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** End icon; null uses the default one. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** Line colour; 0 uses the default one. */
    public int getLineColor() {
        return 0;
    }

    /** A step node was tapped; true when handled. Not handled here. */
    public boolean onRouteNodeClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Overlay o : mOverlayList) {
            if (o == marker && marker.getExtraInfo() != null
                    && marker.getExtraInfo().containsKey("index")) {
                return onRouteNodeClick(marker.getExtraInfo().getInt("index"));
            }
        }
        return false;
    }
}
