// Stands in for AMap's DriveStep (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): one leg of a drive, with its instruction, line and traffic.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final String instruction;
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    DriveStep(String instruction, List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.instruction = instruction;
        this.polyline = polyline;
        this.tmcs = tmcs;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
