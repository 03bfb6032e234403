/*
 * Stand-in for the Baidu search SDK's RouteStep: one step of a route, its distance (metres) and
 * duration (seconds).
 */
package com.baidu.mapapi.search.core;

public class RouteStep {
    private final int distance;
    private final int duration;

    protected RouteStep(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
