/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: one change of the map status, made by
 * MapStatusUpdateFactory and applied by BaiduMap.setMapStatus / animateMapStatus.
 */
package com.baidu.mapapi.map;

import geo.MapSurface;

public abstract class MapStatusUpdate {

    MapStatusUpdate() {
    }

    /** Applies the change; true when the map moved. */
    abstract boolean applyTo(MapSurface surface);
}
