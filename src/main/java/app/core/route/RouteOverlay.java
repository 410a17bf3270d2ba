package app.core.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.talmedor.app.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the route overlays share: the route's two ends with their markers, the lines and markers drawn
 * for it (so that startDrawing can take an earlier drawing off the map), and the camera fitted to the
 * whole route when drawing is finished. The end marker is titled "终点": the guide map shows its info
 * window (school and "到这去") for that marker.
 */
public abstract class RouteOverlay {
    public Context context;
    public AMap aMap;
    public LatLng startLatLng;
    public LatLng endLatLng;
    public Marker startMarker;
    public Marker endMarker;
    public float routeWidth = 18f;
    /** Whether each walking (or driving) step gets its marker. */
    protected boolean showStepMarkers = true;
    protected final List<Polyline> polylines = new ArrayList<>();
    protected final List<Marker> stationMarkers = new ArrayList<>();

    protected RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.startLatLng = RouteUtils.toLatLng(start);
        this.endLatLng = RouteUtils.toLatLng(end);
    }

    public void isShowWalkDetail(boolean show) {
        showStepMarkers = show;
    }

    /** Takes what this overlay drew before off the map. */
    public void startDrawing() {
        for (Polyline line : polylines) line.remove();
        polylines.clear();
        for (Marker marker : stationMarkers) marker.remove();
        stationMarkers.clear();
        if (startMarker != null) startMarker.remove();
        startMarker = null;
        if (endMarker != null) endMarker.remove();
        endMarker = null;
    }

    /** Moves the camera so that the whole route shows. */
    public void finishDrawing() {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(startLatLng).include(endLatLng);
        for (Polyline line : polylines) {
            for (LatLng point : line.getPoints()) bounds.include(point);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    public void addEndpointMarkers() {
        startMarker = aMap.addMarker(new MarkerOptions().position(startLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start)).title("起点"));
        endMarker = aMap.addMarker(new MarkerOptions().position(endLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school)).title("终点"));
    }

    public void addPolyline(PolylineOptions options) {
        if (options == null) return;
        polylines.add(aMap.addPolyline(options));
    }

    protected void addStationMarker(LatLng position, String title, BitmapDescriptor icon) {
        stationMarkers.add(aMap.addMarker(new MarkerOptions().position(position).title(title).icon(icon)));
    }
}
