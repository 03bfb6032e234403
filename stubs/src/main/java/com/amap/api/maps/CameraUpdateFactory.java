/*
 * Stand-in for the AMap map SDK's CameraUpdateFactory: pan to a position, zoom to a level, or fit a
 * box with padding.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import geo.MapSurface;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Pans to the position and keeps the zoom level. */
    public static CameraUpdate changeLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            boolean applyTo(MapSurface surface) {
                return surface.setCamera(latLng.latitude, latLng.longitude, surface.zoomLevel());
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            boolean applyTo(MapSurface surface) {
                return surface.setCamera(surface.centerLatitude(), surface.centerLongitude(), zoom);
            }
        };
    }

    /** Centres on the box at the highest zoom that shows all of it inside the padding (px). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            boolean applyTo(MapSurface surface) {
                return surface.fitBounds(bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, padding);
            }
        };
    }
}
