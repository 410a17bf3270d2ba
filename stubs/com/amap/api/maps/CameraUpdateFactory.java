// Stands in for AMap's CameraUpdateFactory (com.amap.api:3dmap, whose map runs on native libraries that
// can't load here): makes the camera moves that AMap.animateCamera takes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
