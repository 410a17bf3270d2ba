// Stands in for AMap's Marker (com.amap.api:3dmap, whose map runs on native libraries that can't load
// here): a point put on the map, with the object the app hangs on it.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return !removed && options.position != null;
    }

    public void remove() {
        removed = true;
        map.removeMarker(this);
    }

    public void showInfoWindow() {
        if (!removed) map.showInfoWindow(this);
    }

    /** The icon's bitmap, or null for the default pin. */
    public Bitmap getIconBitmap(Context context) {
        return options.icon == null ? null : options.icon.getBitmap(context);
    }
}
