// Stands in for AMap's Polyline (com.amap.api:3dmap, whose map runs on native libraries that can't load
// here): a line drawn on the map, made by AMap.addPolyline.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Polyline {
    private final AMap map;
    private final PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removePolyline(this);
    }

    /** The line's points. */
    public java.util.List<LatLng> getPoints() {
        return options.points;
    }

    /** Called by MapView: the colour of the stretch that starts at point i. */
    public int colorAt(int i) {
        java.util.List<Integer> colors = options.colorValues;
        if (colors == null || colors.isEmpty()) return options.color;
        return colors.get(Math.min(i, colors.size() - 1));
    }

    /** Called by MapView. */
    public float getWidth() {
        return options.width;
    }

    /** Called by MapView. */
    public boolean isDottedLine() {
        return options.dotted;
    }
}
