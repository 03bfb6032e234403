/*
 * Stand-in for the Baidu search SDK's RoutePlanSearch (driving only, as the callers use it): a route
 * from start to end as a straight leg (geo.Roads) with its distance and a duration whose speed
 * follows the policy; posted to the listener on the main looper. Points outside China give
 * RESULT_NOT_FOUND, start and end closer than 10 m ST_EN_TOO_NEAR.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import geo.MainThread;
import geo.Places;
import geo.Roads;

public class RoutePlanSearch {
    private static final double TOO_NEAR_METRES = 10;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    private static double speedKmh(DrivingRoutePlanOption.DrivingPolicy policy) {
        switch (policy) {
            case ECAR_FEE_FIRST:
                return 45;
            case ECAR_DIS_FIRST:
            case ECAR_AVOID_JAM:
                return 55;
            default:
                return 65;
        }
    }

    /** False after destroy; a missing start or end is refused. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed) {
            return false;
        }
        if (option == null || option.from == null || option.to == null
                || option.from.getLocation() == null || option.to.getLocation() == null) {
            throw new IllegalArgumentException("route plan option , origin or destination can not be null");
        }
        List<double[]> points = new ArrayList<double[]>();
        points.add(new double[]{option.from.getLocation().latitude,
                option.from.getLocation().longitude});
        points.add(new double[]{option.to.getLocation().latitude,
                option.to.getLocation().longitude});
        final DrivingRouteResult result;
        if (!Roads.reachable(points)) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else if (Places.distance(points.get(0)[0], points.get(0)[1], points.get(1)[0],
                points.get(1)[1]) < TOO_NEAR_METRES) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.ST_EN_TOO_NEAR, null);
        } else {
            List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
            double speed = speedKmh(option.policy == null
                    ? DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST : option.policy);
            for (Roads.Leg leg : Roads.drive(points, speed)) {
                steps.add(new DrivingRouteLine.DrivingStep(leg));
            }
            List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
            lines.add(new DrivingRouteLine(RouteNode.location(option.from.getLocation()),
                    RouteNode.location(option.to.getLocation()), steps));
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** No more answers are delivered. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
