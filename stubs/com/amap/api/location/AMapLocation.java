// Stands in for AMap's AMapLocation (com.amap.api:location, whose fixes come from AMap's servers that
// can't be reached here): a position fix with the error code of the attempt (0 = success) and, when
// an address was asked for, the province, city and administrative code of the place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String province = "";
    private String city = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A fix copied from the platform's location. */
    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The province of the place, "" when no address was found. */
    public String getProvince() {
        return province;
    }

    /** The city of the place, "" when no address was found. */
    public String getCity() {
        return city;
    }

    /** The administrative code of the place (six digits), "" when the address gave none. */
    public String getAdCode() {
        return adCode;
    }

    void setAddress(String province, String city, String adCode) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.adCode = adCode == null ? "" : adCode;
    }

    @Override
    public String toString() {
        return "AMapLocation[" + getLatitude() + "," + getLongitude() + " " + province + city + " " + adCode
                + " error " + errorCode + "]";
    }
}
