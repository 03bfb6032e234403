/*
 * Stand-in for the AMap map SDK's MapView: a plain view (the shared stand-in map surface) that
 * holds one AMap, takes the activity's life-cycle calls and keeps the camera across a saved state.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import geo.MapSurface;

public class MapView extends MapSurface {
    private static final String CAMERA_KEY = "com.amap.api.maps.MapView.camera";
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 3f, 20f, 10f);
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        restoreCamera(savedInstanceState, CAMERA_KEY);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onResume() {
        setPaused(false);
    }

    public void onPause() {
        setPaused(true);
    }

    /** Drops everything on the map; no more events are reported. */
    public void onDestroy() {
        destroySurface();
    }

    public void onSaveInstanceState(Bundle outState) {
        saveCamera(outState, CAMERA_KEY);
    }

    @Override
    protected void onMapLoaded() {
        getMap().mapLoaded();
    }

    @Override
    protected void onGesture(int phase) {
        getMap().gesture(phase == GESTURE_END);
    }

    @Override
    protected void onPinTapped(Pin pin) {
        getMap().pinTapped(pin);
    }

    @Override
    protected void onMapTapped(double latitude, double longitude, float x, float y) {
        getMap().mapTapped(latitude, longitude);
    }
}
