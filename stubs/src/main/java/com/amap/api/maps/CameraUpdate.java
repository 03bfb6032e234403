/*
 * Stand-in for the AMap map SDK's CameraUpdate: one camera change, made by CameraUpdateFactory and
 * applied by AMap.moveCamera.
 */
package com.amap.api.maps;

import geo.MapSurface;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** Applies the change to the map; true when the camera moved. */
    abstract boolean applyTo(MapSurface surface);
}
