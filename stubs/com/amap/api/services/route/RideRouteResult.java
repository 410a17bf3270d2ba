// Stands in for AMap's RideRouteResult (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): a cycling route result (the app asks for none, so none is made).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RideRouteResult extends RouteResult {

    RideRouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        super(startPos, targetPos);
    }
}
