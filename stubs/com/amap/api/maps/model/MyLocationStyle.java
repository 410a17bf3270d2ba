// Stands in for AMap's MyLocationStyle (com.amap.api:3dmap, whose map runs on native libraries that
// can't load here): how the map shows the user's own position.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

public class MyLocationStyle {
    private BitmapDescriptor icon;
    private int type;
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    /** Called by MapView: the icon's bitmap, or null for the default dot. */
    public Bitmap getIconBitmap(Context context) {
        return icon == null ? null : icon.getBitmap(context);
    }
}
