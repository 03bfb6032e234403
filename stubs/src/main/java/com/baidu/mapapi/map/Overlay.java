/*
 * Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap (a marker or a line), with
 * its extra information, removable.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import geo.MapSurface;

public abstract class Overlay {
    BaiduMap map;
    MapSurface surface;
    Bundle extraInfo;

    Overlay() {
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    abstract void addTo(MapSurface surface);

    abstract void removeFrom(MapSurface surface);
}
