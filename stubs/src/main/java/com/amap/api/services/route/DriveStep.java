/*
 * Stand-in for the AMap search SDK's DriveStep: one straight leg of a stand-in drive route
 * (instruction, distance in metres, duration in seconds, and its line).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import geo.Roads;

public class DriveStep {
    private final String instruction;
    private final float distance;
    private final float duration;
    private final List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();

    DriveStep(Roads.Leg leg) {
        this.instruction = leg.instruction;
        this.distance = (float) leg.distance;
        this.duration = (float) leg.duration;
        polyline.add(new LatLonPoint(leg.from[0], leg.from[1]));
        polyline.add(new LatLonPoint(leg.to[0], leg.to[1]));
    }

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
