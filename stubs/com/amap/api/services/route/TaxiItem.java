// Stands in for AMap's TaxiItem (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): a taxi ride within a transit route (this stand-in plans none: every step's taxi is null).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class TaxiItem {
    private final LatLonPoint origin;
    private final LatLonPoint destination;

    TaxiItem(LatLonPoint origin, LatLonPoint destination) {
        this.origin = origin;
        this.destination = destination;
    }

    public LatLonPoint getOrigin() {
        return origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }
}
