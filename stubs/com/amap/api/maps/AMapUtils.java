// Stands in for AMap's AMapUtils (com.amap.api:3dmap, whose map runs on native libraries that can't load
// here): the distance between two points on the map.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    /** The great-circle distance in metres between two points. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        if (from == null || to == null) return 0f;
        double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }
}
