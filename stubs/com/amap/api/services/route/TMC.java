// Stands in for AMap's TMC (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): the traffic on a stretch of a driving step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TMC {
    private final String status;
    private final List<LatLonPoint> polyline;

    TMC(String status, List<LatLonPoint> polyline) {
        this.status = status;
        this.polyline = polyline;
    }

    /** "畅通" or "缓行": this stand-in assumes slow traffic on the middle of long legs only. */
    public String getStatus() {
        return status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
