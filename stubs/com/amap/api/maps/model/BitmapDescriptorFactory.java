// Stands in for AMap's BitmapDescriptorFactory (com.amap.api:3dmap, whose map runs on native libraries
// that can't load here): marker images from the app's resources.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
