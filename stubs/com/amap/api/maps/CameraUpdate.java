// Stands in for AMap's CameraUpdate (com.amap.api:3dmap, whose map runs on native libraries that can't
// load here): a move of the map's camera, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Centres the camera on the bounds at the largest zoom that shows them within the padding. */
    void applyTo(AMap map, int width, int height) {
        map.cameraTarget = bounds.getCenter();
        double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
        double spanX = Math.abs(MapView.worldX(bounds.northeast.longitude, 0) - MapView.worldX(bounds.southwest.longitude, 0));
        double spanY = Math.abs(MapView.worldY(bounds.northeast.latitude, 0) - MapView.worldY(bounds.southwest.latitude, 0));
        double zoom = 18;
        if (spanX > 0 || spanY > 0) {
            zoom = Math.min(spanX > 0 ? log2(w / spanX) : 18, spanY > 0 ? log2(h / spanY) : 18);
        }
        map.cameraZoom = (float) Math.max(3, Math.min(18, zoom));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
