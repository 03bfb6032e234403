/*
 * Stand-in for the Baidu search SDK's RouteLine: a route from its start to its end node, its steps,
 * and their total distance (metres) and duration (seconds).
 */
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;

    protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        int d = 0;
        for (T step : steps) {
            d += step.getDistance();
        }
        return d;
    }

    public int getDuration() {
        int t = 0;
        for (T step : steps) {
            t += step.getDuration();
        }
        return t;
    }
}
