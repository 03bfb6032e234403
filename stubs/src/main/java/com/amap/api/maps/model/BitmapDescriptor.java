/*
 * Stand-in for the AMap map SDK's BitmapDescriptor: a marker image, kept as the drawable resource
 * (or bitmap) it was made from and drawn by the stand-in map view.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
