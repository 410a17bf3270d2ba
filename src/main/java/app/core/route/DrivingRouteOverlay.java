package app.core.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.talmedor.app.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route (DrivePath): the guide map fills polylineOptions (one colour) and latLngs with
 * the steps' points and tmcs with their traffic; with showTraffic, applyTrafficColors gives
 * colorPolylineOptions, the same line coloured by the traffic on each stretch.
 */
public class DrivingRouteOverlay extends RouteOverlay {
    public DrivePath drivePath;
    public List<LatLonPoint> throughPointList;
    public boolean showTraffic;
    public PolylineOptions polylineOptions;
    public PolylineOptions colorPolylineOptions;
    public List<LatLng> latLngs;
    public List<TMC> tmcs;
    private final BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_car);

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context, aMap, start, end);
        this.drivePath = drivePath;
        this.throughPointList = throughPointList;
    }

    public int getDriveColor() {
        return Color.parseColor("#537EDC");
    }

    /** The marker of a step, titled with its instruction, when step details are shown. */
    public void addDriveStationMarker(DriveStep step, LatLng position) {
        if (showStepMarkers) addStationMarker(position, step.getInstruction(), carIcon);
    }

    /** A marker at each point the route passes on the way. */
    public void addWaypointMarkers() {
        if (throughPointList == null) return;
        for (LatLonPoint point : throughPointList) {
            addStationMarker(RouteUtils.toLatLng(point), "途经点", carIcon);
        }
    }

    /** colorPolylineOptions: the traffic stretches' points, each coloured by its stretch's traffic. */
    public void applyTrafficColors(List<TMC> tmcs) {
        List<Integer> colors = new ArrayList<>();
        colorPolylineOptions = new PolylineOptions().width(routeWidth);
        for (TMC tmc : tmcs) {
            int color = trafficColor(tmc.getStatus());
            for (LatLonPoint point : tmc.getPolyline()) {
                colorPolylineOptions.add(RouteUtils.toLatLng(point));
                colors.add(color);
            }
        }
        colorPolylineOptions.colorValues(colors);
    }

    private int trafficColor(String status) {
        if ("畅通".equals(status)) return Color.GREEN;
        if ("缓行".equals(status)) return Color.YELLOW;
        if ("拥堵".equals(status)) return Color.RED;
        if ("严重拥堵".equals(status)) return Color.parseColor("#990033");
        return getDriveColor();
    }
}
