// Stands in for AMap's WalkStep (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): one leg of a walk, with its instruction, line and length.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {
    private final String instruction;
    private final List<LatLonPoint> polyline;

    WalkStep(String instruction, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
