/*
 * Stand-in for the Baidu map SDK's Marker: a point overlay with its icon and extra information.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import geo.MapSurface;

public final class Marker extends Overlay {
    final MapSurface.Pin pin = new MapSurface.Pin();

    Marker(LatLng position, BitmapDescriptor icon) {
        pin.latitude = position.latitude;
        pin.longitude = position.longitude;
        icon.applyTo(pin);
        pin.owner = this;
    }

    public LatLng getPosition() {
        return new LatLng(pin.latitude, pin.longitude);
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        icon.applyTo(pin);
        if (surface != null) {
            surface.invalidate();
        }
    }

    @Override
    void addTo(MapSurface surface) {
        surface.addPin(pin);
    }

    @Override
    void removeFrom(MapSurface surface) {
        surface.removePin(pin);
    }
}
