// Stands in for AMap's PolylineOptions (com.amap.api:3dmap, whose map runs on native libraries that can't
// load here): the points, width and colour (or one colour per point) of a line to draw on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    List<Integer> colorValues;
    float width = 10f;
    int color = 0xFF000000;
    boolean dotted;

    public PolylineOptions add(LatLng... more) {
        for (LatLng p : more) points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> more) {
        for (LatLng p : more) points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** One colour per point: the stretch from point i to point i + 1 takes colour i. */
    public PolylineOptions colorValues(List<Integer> colors) {
        this.colorValues = colors;
        return this;
    }

    /** Draws the line dashed. */
    public PolylineOptions setDottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }
}
