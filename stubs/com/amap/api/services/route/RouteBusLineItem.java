// Stands in for AMap's RouteBusLineItem (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): one bus ride of a transit route: the line's name and the line ridden.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteBusLineItem {
    private final String busLineName;
    private final List<LatLonPoint> polyline;

    RouteBusLineItem(String busLineName, List<LatLonPoint> polyline) {
        this.busLineName = busLineName;
        this.polyline = polyline;
    }

    /** The line's name with its direction in brackets, e.g. "18路(往东方向)". */
    public String getBusLineName() {
        return busLineName;
    }

    /** The ride from the boarding stop to the stop where one gets off. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
