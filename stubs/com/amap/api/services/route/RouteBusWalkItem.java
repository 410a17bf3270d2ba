// Stands in for AMap's RouteBusWalkItem (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): the walk within one step of a transit route (to its stop, or to the end).
package com.amap.api.services.route;

import java.util.List;

public class RouteBusWalkItem extends WalkPath {

    RouteBusWalkItem(List<WalkStep> steps, float distance, long duration) {
        super(steps, distance, duration);
    }
}
