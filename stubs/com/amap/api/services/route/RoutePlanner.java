// Part of the stand-in for AMap's route search (com.amap.api:search, whose answers come from AMap's
// servers that can't be reached here): this stand-in's own planner. A route runs along a street-like
// zigzag between its two points (half the north-south way, all the east-west way, the other half),
// each straight leg a step; times follow from assumed speeds (walk 1.2 m/s, bus 5.5 m/s plus 5 min at
// each stop, car 8.3 m/s on free roads and half that on slow ones, 30 s a turn).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RoutePlanner {
    private static final double EARTH_RADIUS_METRES = 6371008.8;
    private static final double WALK_SPEED = 1.2;
    private static final double BUS_SPEED = 5.5;
    private static final double BUS_WAIT_SECONDS = 300;
    private static final double CAR_SPEED = 8.3;
    private static final double TURN_SECONDS = 30;
    /** Closer than this (straight line, metres) there is no transit route: one walks. */
    private static final double BUS_MIN_DISTANCE = 1000;
    /** From this far (straight line, metres) a second transit route with a change of bus is offered. */
    private static final double TRANSFER_MIN_DISTANCE = 3000;
    /** Legs longer than this (metres) have slow traffic on their middle third. */
    private static final double SLOW_LEG = 3000;

    private RoutePlanner() {
    }

    static List<WalkPath> walk(LatLonPoint from, LatLonPoint to) {
        List<LatLonPoint> line = zigzag(from, to, true);
        List<WalkStep> steps = walkSteps(line, "到达目的地");
        double length = length(line);
        return Collections.singletonList(new WalkPath(steps, (float) length, Math.round(length / WALK_SPEED)));
    }

    static List<DrivePath> drive(LatLonPoint from, LatLonPoint to, List<LatLonPoint> passedBy) {
        List<LatLonPoint> line = new ArrayList<>();
        LatLonPoint last = from;
        if (passedBy != null) {
            for (LatLonPoint via : passedBy) {
                if (via == null) continue;
                append(line, zigzag(last, via, true));
                last = via;
            }
        }
        append(line, zigzag(last, to, true));
        List<DriveStep> steps = new ArrayList<>();
        double length = 0, seconds = 0;
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLonPoint a = line.get(i), b = line.get(i + 1);
            double leg = distance(a, b);
            List<TMC> tmcs = new ArrayList<>();
            if (leg > SLOW_LEG) {
                LatLonPoint p1 = along(a, b, 1 / 3.0), p2 = along(a, b, 2 / 3.0);
                tmcs.add(new TMC("畅通", points(a, p1)));
                tmcs.add(new TMC("缓行", points(p1, p2)));
                tmcs.add(new TMC("畅通", points(p2, b)));
                seconds += leg * 2 / 3 / CAR_SPEED + leg / 3 / (CAR_SPEED / 2);
            } else {
                tmcs.add(new TMC("畅通", points(a, b)));
                seconds += leg / CAR_SPEED;
            }
            String then = i + 2 < line.size() ? turn(a, b, line.get(i + 2)) : "到达目的地";
            steps.add(new DriveStep("向" + heading(a, b) + "行驶" + metres(leg) + then, points(a, b), tmcs));
            length += leg;
        }
        seconds += TURN_SECONDS * Math.max(0, steps.size() - 1);
        return Collections.singletonList(new DrivePath(steps, (float) length, Math.round(seconds)));
    }

    /** A direct bus, and from TRANSFER_MIN_DISTANCE on also a route with a change of bus; none when close. */
    static List<BusPath> bus(LatLonPoint from, LatLonPoint to) {
        List<BusPath> paths = new ArrayList<>();
        double straight = distance(from, to);
        if (straight < BUS_MIN_DISTANCE) return paths;
        paths.add(busPath(zigzag(from, to, true), false));
        if (straight >= TRANSFER_MIN_DISTANCE) paths.add(busPath(zigzag(from, to, false), true));
        return paths;
    }

    /** Walk to a stop, ride (changing halfway when asked: the second bus leaves where the first stops), walk on. */
    private static BusPath busPath(List<LatLonPoint> line, boolean change) {
        double length = length(line);
        double walk = Math.min(300, length * 0.1);
        List<BusStep> steps = new ArrayList<>();
        List<LatLonPoint> toStop = cut(line, 0, walk);
        List<LatLonPoint> fromStop = cut(line, length - walk, length);
        double ride = length - 2 * walk;
        double seconds = 2 * walk / WALK_SPEED + ride / BUS_SPEED + BUS_WAIT_SECONDS;
        if (change) {
            double half = length / 2;
            steps.add(new BusStep(walkItem(toStop, "到达公交站"), line(cut(line, walk, half))));
            steps.add(new BusStep(null, line(cut(line, half, length - walk))));
            seconds += BUS_WAIT_SECONDS;
        } else {
            steps.add(new BusStep(walkItem(toStop, "到达公交站"), line(cut(line, walk, length - walk))));
        }
        steps.add(new BusStep(walkItem(fromStop, "到达目的地"), null));
        return new BusPath(steps, (float) length, Math.round(seconds), (float) (2 * walk));
    }

    private static RouteBusWalkItem walkItem(List<LatLonPoint> line, String end) {
        double length = length(line);
        return new RouteBusWalkItem(walkSteps(line, end), (float) length, Math.round(length / WALK_SPEED));
    }

    /** A bus line named after its ends: the same stretch always gets the same number. */
    private static RouteBusLineItem line(List<LatLonPoint> ride) {
        LatLonPoint a = ride.get(0), b = ride.get(ride.size() - 1);
        long key = Math.round(a.getLatitude() * 1000) * 31 + Math.round(a.getLongitude() * 1000) * 17
                + Math.round(b.getLatitude() * 1000) * 13 + Math.round(b.getLongitude() * 1000);
        int number = (int) (Math.abs(key) % 150) + 1;
        return new RouteBusLineItem(number + "路(往" + heading(ride.get(ride.size() - 2), b) + "方向)", ride);
    }

    private static List<WalkStep> walkSteps(List<LatLonPoint> line, String end) {
        List<WalkStep> steps = new ArrayList<>();
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLonPoint a = line.get(i), b = line.get(i + 1);
            String then = i + 2 < line.size() ? turn(a, b, line.get(i + 2)) : end;
            steps.add(new WalkStep("向" + heading(a, b) + "步行" + metres(distance(a, b)) + then, points(a, b)));
        }
        if (steps.isEmpty()) steps.add(new WalkStep(end, points(line.get(0), line.get(0))));
        return steps;
    }

    /** from, two corners, to; north-south first or east-west first. Repeated points are dropped. */
    static List<LatLonPoint> zigzag(LatLonPoint from, LatLonPoint to, boolean northSouthFirst) {
        List<LatLonPoint> line = new ArrayList<>();
        line.add(from);
        if (northSouthFirst) {
            double midLat = (from.getLatitude() + to.getLatitude()) / 2;
            add(line, new LatLonPoint(midLat, from.getLongitude()));
            add(line, new LatLonPoint(midLat, to.getLongitude()));
        } else {
            double midLng = (from.getLongitude() + to.getLongitude()) / 2;
            add(line, new LatLonPoint(from.getLatitude(), midLng));
            add(line, new LatLonPoint(to.getLatitude(), midLng));
        }
        add(line, to);
        return line;
    }

    private static void add(List<LatLonPoint> line, LatLonPoint p) {
        if (!line.get(line.size() - 1).equals(p)) line.add(p);
    }

    private static void append(List<LatLonPoint> line, List<LatLonPoint> more) {
        for (LatLonPoint p : more) {
            if (line.isEmpty()) line.add(p);
            else add(line, p);
        }
    }

    private static List<LatLonPoint> points(LatLonPoint a, LatLonPoint b) {
        List<LatLonPoint> list = new ArrayList<>();
        list.add(a);
        list.add(b);
        return list;
    }

    /** The part of a line from one distance along it to another (metres). */
    static List<LatLonPoint> cut(List<LatLonPoint> line, double start, double end) {
        List<LatLonPoint> part = new ArrayList<>();
        double done = 0;
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLonPoint a = line.get(i), b = line.get(i + 1);
            double leg = distance(a, b);
            double legEnd = done + leg;
            if (legEnd >= start && done <= end && leg > 0) {
                LatLonPoint p = along(a, b, Math.max(0, (start - done) / leg));
                LatLonPoint q = along(a, b, Math.min(1, (end - done) / leg));
                if (part.isEmpty()) part.add(p);
                else add(part, p);
                add(part, q);
            }
            done = legEnd;
        }
        if (part.isEmpty()) part.add(line.get(0));
        if (part.size() == 1) part.add(part.get(0));
        return part;
    }

    private static LatLonPoint along(LatLonPoint a, LatLonPoint b, double fraction) {
        return new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * fraction,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * fraction);
    }

    static double length(List<LatLonPoint> line) {
        double length = 0;
        for (int i = 0; i + 1 < line.size(); i++) length += distance(line.get(i), line.get(i + 1));
        return length;
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Metres east and north from a to b. */
    private static double[] offset(LatLonPoint a, LatLonPoint b) {
        double north = Math.toRadians(b.getLatitude() - a.getLatitude()) * EARTH_RADIUS_METRES;
        double east = Math.toRadians(b.getLongitude() - a.getLongitude()) * EARTH_RADIUS_METRES
                * Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        return new double[]{east, north};
    }

    private static String heading(LatLonPoint a, LatLonPoint b) {
        double[] d = offset(a, b);
        if (Math.abs(d[1]) >= Math.abs(d[0])) return d[1] >= 0 ? "北" : "南";
        return d[0] >= 0 ? "东" : "西";
    }

    /** The turn from leg a→b onto leg b→c. */
    private static String turn(LatLonPoint a, LatLonPoint b, LatLonPoint c) {
        double[] u = offset(a, b), v = offset(b, c);
        double cross = u[0] * v[1] - u[1] * v[0];
        if (Math.abs(cross) < 1e-6) return "直行";
        return cross > 0 ? "左转" : "右转";
    }

    private static String metres(double metres) {
        if (metres >= 1000) return String.format(java.util.Locale.ROOT, "%.1f公里", metres / 1000);
        return Math.round(metres) + "米";
    }
}
