/*
 * Stand-in for the AMap search SDK's RegeocodeQuery: a reverse-geocode request (point, radius in
 * metres for nearby places, and the coordinate type "autonavi" or "gps").
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
