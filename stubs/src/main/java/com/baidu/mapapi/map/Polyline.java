/*
 * Stand-in for the Baidu map SDK's Polyline: a line overlay.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import geo.MapSurface;

public final class Polyline extends Overlay {
    final MapSurface.Line line = new MapSurface.Line();

    Polyline(List<LatLng> points, int color, int width) {
        for (LatLng p : points) {
            line.points.add(new double[]{p.latitude, p.longitude});
        }
        line.color = color;
        line.width = width;
        line.owner = this;
    }

    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (double[] p : line.points) {
            points.add(new LatLng(p[0], p[1]));
        }
        return points;
    }

    @Override
    void addTo(MapSurface surface) {
        surface.addLine(line);
    }

    @Override
    void removeFrom(MapSurface surface) {
        surface.removeLine(line);
    }
}
