// Stands in for AMap's AMap (com.amap.api:3dmap, whose map runs on native libraries that can't load
// here): the map model behind a MapView — its markers, lines, camera, location layer and listeners.
// With the location layer on, the device is located once (through the location stand-in's
// AMapLocationClient) and the MapView draws the fix with the MyLocationStyle icon.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    /** A camera move asked for before the view had a size: made once it has one. */
    CameraUpdate pendingCamera;
    OnMarkerClickListener markerClickListener;
    InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    MyLocationStyle myLocationStyle;
    private AMapLocationClient locationClient;
    /** The device's place while the location layer is on, null before its first fix. */
    LatLng myLocation;
    LatLng cameraTarget = new LatLng(39.909, 116.397);
    float cameraZoom = 10f;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled && locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(false);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(location -> {
                if (location.getErrorCode() == 0) {
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    view.invalidate();
                }
            });
            locationClient.startLocation();
        } else if (!enabled) {
            stopLocating();
            myLocation = null;
        }
        view.invalidate();
    }

    /** Called by MapView when it is destroyed. */
    void stopLocating() {
        if (locationClient != null) locationClient.onDestroy();
        locationClient = null;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Takes every marker and line off the map. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.hideInfoWindow();
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            pendingCamera = update;
            return;
        }
        pendingCamera = null;
        update.applyTo(this, view.getWidth(), view.getHeight());
        view.invalidate();
    }

    /** Called by Marker. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    /** Called by Polyline. */
    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        view.invalidate();
    }

    /** Called by Marker. */
    public void showInfoWindow(Marker marker) {
        view.showInfoWindow(marker);
    }
}
