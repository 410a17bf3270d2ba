// Stands in for AMap's AMap (com.amap.api:3dmap, whose map runs on native libraries that can't load
// here): the map model behind a MapView — its markers, camera, location layer and listeners.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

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
    OnMarkerClickListener markerClickListener;
    InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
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
        view.invalidate();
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

    /** Takes every marker off the map. */
    public void clear() {
        markers.clear();
        view.hideInfoWindow();
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        update.applyTo(this, view.getWidth(), view.getHeight());
        view.invalidate();
    }

    /** Called by Marker. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    /** Called by Marker. */
    public void showInfoWindow(Marker marker) {
        view.showInfoWindow(marker);
    }
}
