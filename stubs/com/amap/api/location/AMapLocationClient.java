// Stands in for AMap's AMapLocationClient (com.amap.api:location, whose fixes come from AMap's servers
// that can't be reached here): locates the device through android.location.LocationManager (a recent
// last-known fix, else the first update of the enabled providers), finds the fix's address through
// android.location.Geocoder when asked, and hands each result to the listener on the main thread.
// Error codes are this stand-in's own: 0 success, ERROR_NO_PERMISSION, ERROR_NO_PROVIDER, ERROR_TIMEOUT.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_PROVIDER = 13;
    static final int ERROR_TIMEOUT = 14;

    /** A last-known fix younger than this (ms) is taken at once. */
    private static final long FRESH_MS = 2 * 60 * 1000;
    /** How long (ms) to wait for a new fix before falling back to an older one or failing. */
    private static final long TIMEOUT_MS = 30 * 1000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;
    private Runnable timeout;
    /** Raised on every start and stop, so that results of an earlier attempt are dropped. */
    private int attempt;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        final int current = attempt;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!permitted() || manager == null) {
            fail(current, ERROR_NO_PERMISSION);
            return;
        }
        Location last = lastKnown(manager);
        if (last != null && option.isOnceLocation() && ageMs(last) <= FRESH_MS) {
            deliver(current, last);
            return;
        }
        List<String> providers = manager.getProviders(true);
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (providers.isEmpty()) {
            if (last != null) deliver(current, last);
            else fail(current, ERROR_NO_PROVIDER);
            return;
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (current != attempt) return;
                if (option.isOnceLocation()) stopLocation();
                else if (timeout != null) main.removeCallbacks(timeout);
                deliver(option.isOnceLocation() ? attempt : current, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 2000L, 0f, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            fail(attempt, ERROR_NO_PERMISSION);
            return;
        }
        final Location fallback = last;
        timeout = () -> {
            if (current != attempt) return;
            if (option.isOnceLocation()) stopLocation();
            if (fallback != null) deliver(option.isOnceLocation() ? attempt : current, fallback);
            else fail(option.isOnceLocation() ? attempt : current, ERROR_TIMEOUT);
        };
        main.postDelayed(timeout, TIMEOUT_MS);
    }

    public void stopLocation() {
        attempt++;
        if (timeout != null) main.removeCallbacks(timeout);
        timeout = null;
        if (updates != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) manager.removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest last-known fix of all providers, or null. */
    private static Location lastKnown(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getProviders(false)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location != null && (best == null || ageMs(location) < ageMs(best))) {
                best = location;
            }
        }
        return best;
    }

    private static long ageMs(Location location) {
        if (location.getElapsedRealtimeNanos() > 0) {
            return SystemClock.elapsedRealtime() - location.getElapsedRealtimeNanos() / 1000000;
        }
        return System.currentTimeMillis() - location.getTime();
    }

    private void fail(int forAttempt, int errorCode) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(errorCode);
        main.post(() -> hand(forAttempt, result));
    }

    /** Hands a fix on, after finding its address off the main thread when the option asks for it. */
    private void deliver(int forAttempt, Location location) {
        AMapLocation result = new AMapLocation(location);
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            main.post(() -> hand(forAttempt, result));
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    // The platform's geocoder has no field for the administrative code: it is taken
                    // from the address's extras where the geocoder puts one there.
                    Bundle extras = address.getExtras();
                    String adCode = extras == null ? null : extras.getString("adcode");
                    String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
                    result.setAddress(address.getAdminArea(), city, adCode);
                }
            } catch (Exception e) {
                // No address: the fix is still handed on, with empty address fields.
            }
            main.post(() -> hand(forAttempt, result));
        }, "AMapLocationClient-geocoder").start();
    }

    private void hand(int forAttempt, AMapLocation result) {
        if (forAttempt != attempt || listener == null) return;
        listener.onLocationChanged(result);
    }
}
