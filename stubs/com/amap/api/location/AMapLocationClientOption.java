// Stands in for AMap's AMapLocationClientOption (com.amap.api:location, whose fixes come from AMap's
// servers that can't be reached here): how an AMapLocationClient locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean needAddress = true;

    /** true: one fix, then the client stops; false: a fix on every change until stopLocation. */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    /** Whether each fix is given its province, city and administrative code. */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
