/*
 * Stand-in for the Baidu map SDK's Projection: converts between screen points of the map view and
 * positions; a point can't be converted (null) before the view has a size.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import geo.MapSurface;

public final class Projection {
    private final MapSurface surface;

    Projection(MapSurface surface) {
        this.surface = surface;
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null || !surface.hasSize()) {
            return null;
        }
        double[] ll = surface.fromScreen(point.x, point.y);
        return new LatLng(ll[0], ll[1]);
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return surface.toScreen(latLng.latitude, latLng.longitude);
    }
}
