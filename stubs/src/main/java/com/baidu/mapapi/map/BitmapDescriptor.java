/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image, kept as the drawable resource or
 * asset it was made from and drawn by the stand-in map view.
 */
package com.baidu.mapapi.map;

import geo.MapSurface;

public final class BitmapDescriptor {
    final int resourceId;
    final String asset;

    BitmapDescriptor(int resourceId, String asset) {
        this.resourceId = resourceId;
        this.asset = asset;
    }

    void applyTo(MapSurface.Pin pin) {
        pin.iconRes = resourceId;
        pin.iconAsset = asset;
    }
}
