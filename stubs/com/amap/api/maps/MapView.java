// Stands in for AMap's MapView (com.amap.api:3dmap, whose map runs on native libraries that can't load
// here): a plain map surface that draws the markers of its AMap where the camera puts them, reports a
// tap on a marker to the marker-click listener and shows the info window the adapter gives.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final float TILE = 256f;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private Marker infoMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE4));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("map.lat")) {
            map.cameraTarget = new LatLng(savedInstanceState.getDouble("map.lat"), savedInstanceState.getDouble("map.lng"));
            map.cameraZoom = savedInstanceState.getFloat("map.zoom");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("map.lat", map.cameraTarget.latitude);
        outState.putDouble("map.lng", map.cameraTarget.longitude);
        outState.putFloat("map.zoom", map.cameraZoom);
    }

    public void onDestroy() {
        hideInfoWindow();
        map.markers.clear();
    }

    /** Web Mercator x of a longitude at a zoom, in pixels. */
    static double worldX(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * TILE * Math.pow(2, zoom);
    }

    /** Web Mercator y of a latitude at a zoom, in pixels. */
    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
    }

    private float screenX(LatLng p) {
        return (float) (worldX(p.longitude, map.cameraZoom) - worldX(map.cameraTarget.longitude, map.cameraZoom)) + getWidth() / 2f;
    }

    private float screenY(LatLng p) {
        return (float) (worldY(p.latitude, map.cameraZoom) - worldY(map.cameraTarget.latitude, map.cameraZoom)) + getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            float x = screenX(marker.getPosition()), y = screenY(marker.getPosition());
            Bitmap icon = marker.getIconBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.rgb(0xD9, 0x3B, 0x3B));
                canvas.drawCircle(x, y, 12f, paint);
            }
        }
        if (infoWindow != null && infoMarker != null) {
            infoWindow.setX(screenX(infoMarker.getPosition()) - infoWindow.getWidth() / 2f);
            infoWindow.setY(screenY(infoMarker.getPosition()) - infoWindow.getHeight() - 48f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Marker hit = null;
        for (int i = map.markers.size() - 1; i >= 0 && hit == null; i--) {
            Marker marker = map.markers.get(i);
            if (marker.isVisible() && Math.abs(screenX(marker.getPosition()) - event.getX()) <= 48
                    && Math.abs(screenY(marker.getPosition()) - 24 - event.getY()) <= 48) {
                hit = marker;
            }
        }
        if (hit == null) {
            hideInfoWindow();
        } else if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(hit)) {
            showInfoWindow(hit);
        }
        return true;
    }

    void showInfoWindow(Marker marker) {
        if (infoMarker == marker && infoWindow != null) return;
        hideInfoWindow();
        if (map.infoWindowAdapter == null) return;
        infoMarker = marker;
        View window = map.infoWindowAdapter.getInfoWindow(marker);
        if (window == null) window = map.infoWindowAdapter.getInfoContents(marker);
        if (window == null) {
            infoMarker = null;
            return;
        }
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        invalidate();
    }

    void hideInfoWindow() {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = null;
        infoMarker = null;
    }
}
