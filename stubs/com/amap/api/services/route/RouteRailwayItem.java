// Stands in for AMap's RouteRailwayItem (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): a train ride within a transit route (this stand-in plans none: every step's railway is null).
package com.amap.api.services.route;

public class RouteRailwayItem {
    private final String trip;
    private final RailwayStationItem departurestop;
    private final RailwayStationItem arrivalstop;

    RouteRailwayItem(String trip, RailwayStationItem departurestop, RailwayStationItem arrivalstop) {
        this.trip = trip;
        this.departurestop = departurestop;
        this.arrivalstop = arrivalstop;
    }

    /** The train's number. */
    public String getTrip() {
        return trip;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }
}
