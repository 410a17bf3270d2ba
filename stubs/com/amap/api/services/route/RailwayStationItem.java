// Stands in for AMap's RailwayStationItem (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): a station where a train ride of a transit route starts or ends.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RailwayStationItem {
    private final String name;
    private final LatLonPoint location;

    RailwayStationItem(String name, LatLonPoint location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLocation() {
        return location;
    }
}
