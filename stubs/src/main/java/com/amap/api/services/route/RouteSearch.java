/*
 * Stand-in for the AMap search SDK's RouteSearch (driving only, as the callers use it): a route from
 * start to end through the passed-by points as straight legs (geo.Roads), with distance and a
 * duration whose speed follows the driving mode; delivered to the listener on the main looper
 * with code 0, or the AMapException code for a bad query or points outside China.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import geo.MainThread;
import geo.Roads;

public class RouteSearch {
    public static final int DrivingNoExpressways = 3;
    public static final int DrivingAvoidCongestion = 4;

    private static final String[] STRATEGIES = {"速度最快", "费用最少", "距离最短", "不走快速路",
            "躲避拥堵", "多策略", "不走高速", "不走高速且避免收费", "避免收费且躲避拥堵",
            "不走高速且躲避拥堵"};

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        /**
         * The avoidPolygons and avoidRoad arguments are dropped, so the route never avoids them.
         * The AMap SDK plans the drive route around the given areas and road.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DriveRouteResult result = null;
        int code;
        try {
            // The route is worked out on the calling thread before this method returns; only the
            // listener call is posted. The AMap SDK instead calculates it on a worker thread.
            result = drive(query);
            code = AMapException.CODE_SUCCESS;
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final DriveRouteResult answer = result;
        final int rCode = code;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(answer, rCode);
                }
            }
        });
    }

    /** Modes that keep off expressways or around jams drive slower. */
    private static double speedKmh(int mode) {
        switch (mode) {
            case DrivingNoExpressways:
            case 6:
            case 7:
            case 9:
                return 45;
            case DrivingAvoidCongestion:
            case 8:
                return 55;
            default:
                return 65;
        }
    }

    private static DriveRouteResult drive(DriveRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null || query.getMode() < 0
                || query.getMode() >= STRATEGIES.length) {
            throw new AMapException(AMapException.ERROR_INVALID_PARAMETER);
        }
        List<double[]> points = new ArrayList<double[]>();
        LatLonPoint start = query.getFromAndTo().getFrom();
        LatLonPoint end = query.getFromAndTo().getTo();
        points.add(new double[]{start.getLatitude(), start.getLongitude()});
        if (query.getPassedByPoints() != null) {
            for (LatLonPoint p : query.getPassedByPoints()) {
                points.add(new double[]{p.getLatitude(), p.getLongitude()});
            }
        }
        points.add(new double[]{end.getLatitude(), end.getLongitude()});
        if (!Roads.reachable(points)) {
            throw new AMapException(AMapException.ERROR_NO_ROUTE);
        }
        List<DriveStep> steps = new ArrayList<DriveStep>();
        for (Roads.Leg leg : Roads.drive(points, speedKmh(query.getMode()))) {
            steps.add(new DriveStep(leg));
        }
        List<DrivePath> paths = new ArrayList<DrivePath>();
        paths.add(new DrivePath(STRATEGIES[query.getMode()], steps));
        return new DriveRouteResult(start.copy(), end.copy(), paths);
    }
}
