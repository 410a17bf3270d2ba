// Stands in for AMap's Path (com.amap.api:search, whose answers come from AMap's servers that
// can't be reached here): what every route holds: its length in metres and its time in seconds.
package com.amap.api.services.route;

public class Path {
    private final float distance;
    private final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
