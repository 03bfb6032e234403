/*
 * Stand-in for the Baidu map SDK's MapView: a plain view (the shared stand-in map surface) that holds
 * one BaiduMap, takes the activity's life-cycle calls, and draws the user's position and, when zoomed
 * in, the labels of the stand-in place list.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import geo.MapSurface;
import geo.Places;

public class MapView extends MapSurface {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaiduMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 3f, 21f, 12f);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public final BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    public final void onResume() {
        setPaused(false);
    }

    public final void onPause() {
        setPaused(true);
    }

    /** Drops everything on the map; no more events are reported. */
    public final void onDestroy() {
        destroySurface();
    }

    @Override
    protected void onMapLoaded() {
        getMap().mapLoaded();
    }

    @Override
    protected void onGesture(int phase) {
        getMap().gesture(phase);
    }

    @Override
    protected void onPinTapped(Pin pin) {
        getMap().pinTapped(pin);
    }

    @Override
    protected void onMapTapped(double latitude, double longitude, float x, float y) {
        getMap().mapTapped(latitude, longitude, x, y,
                16 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawOver(Canvas canvas) {
        BaiduMap m = getMap();
        if (zoomLevel() >= BaiduMap.POI_LABEL_ZOOM) {
            paint.setColor(0xFF555555);
            for (Places.Place p : Places.all()) {
                Point s = toScreen(p.latitude, p.longitude);
                if (s.x >= 0 && s.y >= 0 && s.x <= getWidth() && s.y <= getHeight()) {
                    canvas.drawCircle(s.x, s.y, 4, paint);
                    canvas.drawText(p.name, s.x + 6, s.y + 4, paint);
                }
            }
        }
        MyLocationData data = m.getLocationData();
        if (m.isMyLocationEnabled() && data != null) {
            Point s = toScreen(data.latitude, data.longitude);
            paint.setColor(0x333C78D8);
            double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(data.latitude))
                    / Math.pow(2, zoomLevel());
            canvas.drawCircle(s.x, s.y, (float) (data.accuracy / metresPerPixel), paint);
            paint.setColor(0xFF3C78D8);
            canvas.drawCircle(s.x, s.y, 8 * getResources().getDisplayMetrics().density / 2, paint);
        }
    }
}
