/*
 * Stand-in for the AMap map SDK's Marker: a point on the stand-in map view with its icon, title and
 * attached object; its info window is shown by the map it belongs to.
 */
package com.amap.api.maps.model;

import geo.MapSurface;

public final class Marker {

    /** The map side of a marker (the stand-in AMap). */
    public interface Host {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private final MapSurface.Pin pin;
    private final String title;
    private Object object;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.title = options.title;
        this.pin = new MapSurface.Pin();
        LatLng position = options.position != null ? options.position : new LatLng(0, 0);
        pin.latitude = position.latitude;
        pin.longitude = position.longitude;
        if (options.icon != null) {
            pin.iconRes = options.icon.resourceId;
        }
        pin.owner = this;
    }

    /** The drawn pin of this marker (for the stand-in map). */
    public MapSurface.Pin pin() {
        return pin;
    }

    public LatLng getPosition() {
        return new LatLng(pin.latitude, pin.longitude);
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public void remove() {
        host.remove(this);
    }
}
