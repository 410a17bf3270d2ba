// Stands in for AMap's MapView (com.amap.api:3dmap, whose map runs on native libraries that can't load
// here): a plain map surface that draws the lines and markers of its AMap where the camera puts them,
// reports a tap on a marker to the marker-click listener and shows the info window the adapter gives.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Draws its AMap's polylines, location dot and markers onto a flat background by Web Mercator
 * projection around the camera target and zoom. A tap near a marker goes to the marker-click
 * listener, or else to an adapter-built info window set above the marker.
 */
public class MapView extends FrameLayout {

    private static final float TILE = 256f;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private Marker infoMarker;
    /** True while the adapter builds a window, so that a window asking to be shown doesn't build itself again. */
    private boolean buildingInfoWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Only this flat colour lies under the lines and markers: no base-map tiles are drawn,
        // unlike the library's MapView, which renders a street map.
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
        map.polylines.clear();
        map.stopLocating();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && map.pendingCamera != null) map.animateCamera(map.pendingCamera);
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
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            List<LatLng> points = line.getPoints();
            paint.setStrokeWidth(line.getWidth());
            paint.setPathEffect(line.isDottedLine() ? new DashPathEffect(new float[]{line.getWidth() * 1.5f, line.getWidth()}, 0) : null);
            for (int i = 0; i + 1 < points.size(); i++) {
                paint.setColor(line.colorAt(i));
                canvas.drawLine(screenX(points.get(i)), screenY(points.get(i)), screenX(points.get(i + 1)), screenY(points.get(i + 1)), paint);
            }
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        if (map.isMyLocationEnabled() && map.myLocation != null) {
            float x = screenX(map.myLocation), y = screenY(map.myLocation);
            Bitmap icon = map.myLocationStyle == null ? null : map.myLocationStyle.getIconBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, paint);
            } else {
                paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
                canvas.drawCircle(x, y, 10f, paint);
            }
        }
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
        // Every touch is consumed and only the lift is handled as a tap, so the map can't be
        // dragged or pinch-zoomed, unlike the library's MapView, which pans and zooms by gesture.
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
        if (buildingInfoWindow || (infoMarker == marker && infoWindow != null)) return;
        hideInfoWindow();
        if (map.infoWindowAdapter == null) return;
        infoMarker = marker;
        View window;
        buildingInfoWindow = true;
        try {
            window = map.infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = map.infoWindowAdapter.getInfoContents(marker);
        } finally {
            buildingInfoWindow = false;
        }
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
