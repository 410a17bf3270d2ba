// Stands in for AMap's DrivePath (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): a driving route: its legs, length and time.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath extends Path {
    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps, float distance, long duration) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
