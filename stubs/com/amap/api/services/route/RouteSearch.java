// Stands in for AMap's RouteSearch (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): plans driving, transit and walking routes between two points from their
// straight-line geometry (see RoutePlanner) and hands each result to the listener on the main thread,
// with code 1000 for success and 1901 for a query without both points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    static final int CODE_SUCCESS = 1000;
    static final int CODE_INVALID_PARAMS = 1901;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    /** Where a route starts and where it ends. */
    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedByPoints;

        /** mode, avoidPolygons and avoidRoad are taken but not used by this stand-in; the route passes the passedByPoints in order. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        /** mode, city and nightFlag are taken but not used by this stand-in. */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ends = query == null ? null : query.fromAndTo;
        if (!valid(ends)) {
            main.post(() -> { if (listener != null) listener.onDriveRouteSearched(null, CODE_INVALID_PARAMS); });
            return;
        }
        DriveRouteResult result = new DriveRouteResult(ends.from, ends.to,
                RoutePlanner.drive(ends.from, ends.to, query.passedByPoints));
        main.post(() -> { if (listener != null) listener.onDriveRouteSearched(result, CODE_SUCCESS); });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        FromAndTo ends = query == null ? null : query.fromAndTo;
        if (!valid(ends)) {
            main.post(() -> { if (listener != null) listener.onBusRouteSearched(null, CODE_INVALID_PARAMS); });
            return;
        }
        BusRouteResult result = new BusRouteResult(ends.from, ends.to, RoutePlanner.bus(ends.from, ends.to));
        main.post(() -> { if (listener != null) listener.onBusRouteSearched(result, CODE_SUCCESS); });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ends = query == null ? null : query.fromAndTo;
        if (!valid(ends)) {
            main.post(() -> { if (listener != null) listener.onWalkRouteSearched(null, CODE_INVALID_PARAMS); });
            return;
        }
        WalkRouteResult result = new WalkRouteResult(ends.from, ends.to, RoutePlanner.walk(ends.from, ends.to));
        main.post(() -> { if (listener != null) listener.onWalkRouteSearched(result, CODE_SUCCESS); });
    }

    private static boolean valid(FromAndTo ends) {
        return ends != null && ends.from != null && ends.to != null;
    }
}
