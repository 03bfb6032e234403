/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory: centre on a position, take a whole status,
 * zoom to a level, or fit a box.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import geo.MapSurface;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Centres on the position and keeps the zoom level. */
    public static MapStatusUpdate newLatLng(final LatLng latLng) {
        return new MapStatusUpdate() {
            @Override
            boolean applyTo(MapSurface surface) {
                return surface.setCamera(latLng.latitude, latLng.longitude, surface.zoomLevel());
            }
        };
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            boolean applyTo(MapSurface surface) {
                double lat = status.target != null ? status.target.latitude : surface.centerLatitude();
                double lon = status.target != null ? status.target.longitude
                        : surface.centerLongitude();
                float zoom = Float.isNaN(status.zoom) ? surface.zoomLevel() : status.zoom;
                return surface.setCamera(lat, lon, zoom);
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            boolean applyTo(MapSurface surface) {
                return surface.setCamera(surface.centerLatitude(), surface.centerLongitude(), zoom);
            }
        };
    }

    /** Centre and zoom that show the whole box. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            boolean applyTo(MapSurface surface) {
                return surface.fitBounds(bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, 0);
            }
        };
    }
}
