// Stands in for AMap's BusStep (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): one step of a transit route: the walk to a stop (or none), then the ride (or none).
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class BusStep {
    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine) {
        this.walk = walk;
        this.busLines = busLine == null ? Collections.<RouteBusLineItem>emptyList() : Collections.singletonList(busLine);
    }

    /** The walk of this step, null when the ride starts where the last one ended. */
    public RouteBusWalkItem getWalk() {
        return walk;
    }

    /** The lines that serve this ride, empty when the step is only a walk. */
    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    /** The first line of getBusLines(), or null. */
    public RouteBusLineItem getBusLine() {
        return busLines.isEmpty() ? null : busLines.get(0);
    }

    public RouteRailwayItem getRailway() {
        return null;
    }

    public TaxiItem getTaxi() {
        return null;
    }
}
