/*
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory: makes marker images from drawable
 * resources.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }
}
