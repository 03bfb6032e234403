/*
 * Stand-in for the Baidu search SDK's DrivingRouteLine: a stand-in drive route whose steps are the
 * straight legs between its points.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

import geo.Roads;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        super(starting, terminal, steps);
    }

    public static class DrivingStep extends RouteStep {
        private final RouteNode entrance;
        private final RouteNode exit;
        private final List<LatLng> wayPoints = new ArrayList<LatLng>();

        DrivingStep(Roads.Leg leg) {
            super((int) Math.round(leg.distance), (int) Math.round(leg.duration));
            this.entrance = RouteNode.location(new LatLng(leg.from[0], leg.from[1]));
            this.exit = RouteNode.location(new LatLng(leg.to[0], leg.to[1]));
            // Holds only the leg's two end points, unlike the Baidu SDK, whose way points trace
            // the road's shape.
            wayPoints.add(entrance.getLocation());
            wayPoints.add(exit.getLocation());
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
