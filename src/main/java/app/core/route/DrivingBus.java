package app.core.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;
import com.talmedor.app.student.R;

import java.util.List;

/**
 * Draws a transit route (BusPath) on the map: the walks dashed, the rides in the bus colour, trains in
 * their own colour, with a marker where each ride starts and ends. The guide map walks the steps and
 * calls the pieces in order.
 */
public class DrivingBus extends RouteOverlay {
    private static final int BUS_COLOR = Color.parseColor("#2E7D32");
    private static final int WALK_COLOR = Color.parseColor("#6DB74D");
    private static final int RAILWAY_COLOR = Color.parseColor("#6A1B9A");

    public BusPath busPath;
    private final BitmapDescriptor busIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_bus);
    private final BitmapDescriptor walkIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_man);
    private final BitmapDescriptor trainIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_train);
    private final BitmapDescriptor taxiIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_car);

    public DrivingBus(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.busPath = busPath;
    }

    public int getBusColor() {
        return BUS_COLOR;
    }

    public LatLonPoint getBusLineStartPoint(BusStep step) {
        List<LatLonPoint> line = step.getBusLine().getPolyline();
        return line.get(0);
    }

    public LatLonPoint getBusLineEndPoint(BusStep step) {
        List<LatLonPoint> line = step.getBusLine().getPolyline();
        return line.get(line.size() - 1);
    }

    public LatLonPoint getWalkStartPoint(BusStep step) {
        return step.getWalk().getSteps().get(0).getPolyline().get(0);
    }

    /** The short walk between two parts of the route that don't meet. */
    public void drawWalkConnection(LatLonPoint from, LatLonPoint to) {
        drawWalkLine(RouteUtils.toLatLng(from), RouteUtils.toLatLng(to));
    }

    /** The change between two buses whose stops don't meet. */
    public void drawBusConnection(LatLng from, LatLng to) {
        addPolyline(new PolylineOptions().add(from, to).width(routeWidth).color(BUS_COLOR));
    }

    public void drawWalkLine(LatLng from, LatLng to) {
        addPolyline(new PolylineOptions().add(from, to).width(routeWidth).color(WALK_COLOR).setDottedLine(true));
    }

    /** The walk of a step, leg by leg, each leg with its marker when walk details are shown. */
    public void addWalkSteps(BusStep step) {
        for (WalkStep walkStep : step.getWalk().getSteps()) {
            List<LatLng> line = RouteUtils.toLatLngList(walkStep.getPolyline());
            if (showStepMarkers) addStationMarker(line.get(0), walkStep.getInstruction(), walkIcon);
            addPolyline(new PolylineOptions().addAll(line).width(routeWidth).color(WALK_COLOR).setDottedLine(true));
        }
    }

    /** Where the ride starts (titled with the line) and where it ends. */
    public void addBusStationMarkers(RouteBusLineItem busLine) {
        List<LatLonPoint> line = busLine.getPolyline();
        addStationMarker(RouteUtils.toLatLng(line.get(0)), busLine.getBusLineName(), busIcon);
        addStationMarker(RouteUtils.toLatLng(line.get(line.size() - 1)), busLine.getBusLineName(), busIcon);
    }

    public void drawRailwayLine(RouteRailwayItem railway) {
        addPolyline(new PolylineOptions().add(RouteUtils.toLatLng(railway.getDeparturestop().getLocation()),
                RouteUtils.toLatLng(railway.getArrivalstop().getLocation())).width(routeWidth).color(RAILWAY_COLOR));
    }

    public void addRailwayMarkers(RouteRailwayItem railway) {
        addStationMarker(RouteUtils.toLatLng(railway.getDeparturestop().getLocation()),
                railway.getDeparturestop().getName() + " " + railway.getTrip(), trainIcon);
        addStationMarker(RouteUtils.toLatLng(railway.getArrivalstop().getLocation()),
                railway.getArrivalstop().getName(), trainIcon);
    }

    public void addTaxiMarkers(TaxiItem taxi) {
        addStationMarker(RouteUtils.toLatLng(taxi.getOrigin()), "打车", taxiIcon);
    }
}
