// Stands in for AMap's AMapLocationListener (com.amap.api:location, whose fixes come from AMap's
// servers that can't be reached here): receives each fix (or failed attempt) of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
