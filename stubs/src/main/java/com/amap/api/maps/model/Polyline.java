/*
 * Stand-in for the AMap map SDK's Polyline: a line on the stand-in map view, removable.
 */
package com.amap.api.maps.model;

import geo.MapSurface;

public final class Polyline {
    private final MapSurface surface;
    private final MapSurface.Line line = new MapSurface.Line();

    public Polyline(PolylineOptions options, MapSurface surface) {
        this.surface = surface;
        for (LatLng p : options.points) {
            line.points.add(new double[]{p.latitude, p.longitude});
        }
        line.color = options.color;
        line.width = options.width;
        line.owner = this;
    }

    /** The drawn line (for the stand-in map). */
    public MapSurface.Line line() {
        return line;
    }

    public java.util.List<LatLng> getPoints() {
        java.util.List<LatLng> points = new java.util.ArrayList<LatLng>();
        for (double[] p : line.points) {
            points.add(new LatLng(p[0], p[1]));
        }
        return points;
    }

    public void remove() {
        surface.removeLine(line);
    }
}
