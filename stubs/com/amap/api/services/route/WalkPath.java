// Stands in for AMap's WalkPath (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): a walking route: its legs, length and time.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath extends Path {
    private final List<WalkStep> steps;

    WalkPath(List<WalkStep> steps, float distance, long duration) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
