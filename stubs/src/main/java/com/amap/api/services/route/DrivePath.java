/*
 * Stand-in for the AMap search SDK's DrivePath: one drive route, its steps and their total distance
 * (metres) and duration (seconds), and the strategy of its mode.
 */
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final String strategy;
    private final List<DriveStep> steps;

    DrivePath(String strategy, List<DriveStep> steps) {
        this.strategy = strategy;
        this.steps = steps;
    }

    public String getStrategy() {
        return strategy;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        float d = 0;
        for (DriveStep s : steps) {
            d += s.getDistance();
        }
        return d;
    }

    public long getDuration() {
        float t = 0;
        for (DriveStep s : steps) {
            t += s.getDuration();
        }
        return Math.round(t);
    }
}
