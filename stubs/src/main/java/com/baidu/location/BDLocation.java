/*
 * Stand-in for the Baidu location SDK's BDLocation: a fix (latitude, longitude, accuracy radius in
 * metres, time and the coordinate type asked for).
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String time;
    private String coorType;

    public BDLocation() {
    }

    BDLocation(Location fix, String coorType) {
        this.latitude = fix.getLatitude();
        this.longitude = fix.getLongitude();
        this.radius = fix.hasAccuracy() ? fix.getAccuracy() : 0f;
        this.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(fix.getTime()));
        // getCoorType reports the requested type, but the latitude and longitude stay in the
        // device's own system; the Baidu SDK converts the fix into that type.
        this.coorType = coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getTime() {
        return time;
    }

    public String getCoorType() {
        return coorType;
    }
}
