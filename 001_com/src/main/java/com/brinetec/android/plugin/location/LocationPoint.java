package com.brinetec.android.plugin.location;

/**
 * One location fix in degrees.
 */
public final class LocationPoint {
    public double latitude;
    public double longitude;
}
