package app.core.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * Draws a walking route (WalkPath): the guide map fills polylineOptions with the steps' points and
 * puts a marker (walkStationDescriptor) at the start of each step.
 */
public class WalkRouteOverlay extends RouteOverlay {
    public WalkPath walkPath;
    public BitmapDescriptor walkStationDescriptor;
    public PolylineOptions polylineOptions;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.walkPath = walkPath;
    }

    public int getWalkColor() {
        return Color.parseColor("#6DB74D");
    }

    public void addWalkStationMarker(WalkStep step, LatLng position) {
        if (showStepMarkers) addStationMarker(position, step.getInstruction(), walkStationDescriptor);
    }
}
