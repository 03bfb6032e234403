/*
 * Stand-in for the AMap map SDK's Projection: converts between screen points of the map view and
 * positions, for the camera as it is now.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

import geo.MapSurface;

public final class Projection {
    private final MapSurface surface;

    Projection(MapSurface surface) {
        this.surface = surface;
    }

    public LatLng fromScreenLocation(Point point) {
        double[] ll = surface.fromScreen(point.x, point.y);
        return new LatLng(ll[0], ll[1]);
    }

    public Point toScreenLocation(LatLng latLng) {
        return surface.toScreen(latLng.latitude, latLng.longitude);
    }
}
