/*
 * Stand-in for the Baidu map SDK's BaiduMap controller: keeps the overlays of its MapView, sets or
 * animates the map status, shows the user's position and one info window, and reports to the
 * listeners the app registers (map loaded, status change start/change/finish, map click, base-map
 * place click, marker click) on the main looper.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import geo.MainThread;
import geo.MapSurface;
import geo.Places;

public class BaiduMap {
    private static final int DEFAULT_ANIMATION_MS = 300;
    /** Base-map place labels show (and can be tapped) from this zoom on. */
    static final float POI_LABEL_ZOOM = 15f;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        /** True when the tap on a base-map place is handled. */
        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final Projection projection;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private MyLocationData myLocationData;

    BaiduMap(MapView view) {
        this.view = view;
        this.projection = new Projection(view);
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlay.surface = view;
        overlays.add(overlay);
        overlay.addTo(view);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlay.removeFrom(view);
        }
        overlay.map = null;
    }

    /** Removes every overlay and the info window. */
    public final void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        view.clearContent();
    }

    public final Projection getProjection() {
        return projection;
    }

    public final MapStatus getMapStatus() {
        return new MapStatus(new LatLng(view.centerLatitude(), view.centerLongitude()),
                view.zoomLevel());
    }

    /** Applies at once; a change is reported as start, change and finish. */
    public final void setMapStatus(MapStatusUpdate update) {
        if (update.applyTo(view)) {
            final MapStatus status = getMapStatus();
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (statusChangeListener != null && !view.isDestroyed()) {
                        statusChangeListener.onMapStatusChangeStart(status);
                        statusChangeListener.onMapStatusChange(status);
                        statusChangeListener.onMapStatusChangeFinish(status);
                    }
                }
            });
        }
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, DEFAULT_ANIMATION_MS);
    }

    /** Reports the start now; the map reaches the new status when the duration has passed. */
    public final void animateMapStatus(final MapStatusUpdate update, int durationMs) {
        final MapStatus from = getMapStatus();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null && !view.isDestroyed()) {
                    statusChangeListener.onMapStatusChangeStart(from);
                }
            }
        });
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.isDestroyed()) {
                    return;
                }
                update.applyTo(view);
                if (statusChangeListener != null) {
                    MapStatus status = getMapStatus();
                    statusChangeListener.onMapStatusChange(status);
                    statusChangeListener.onMapStatusChangeFinish(status);
                }
            }
        }, Math.max(0, durationMs));
    }

    public final void setMaxAndMinZoomLevel(float max, float min) {
        view.limitZoom(min, max);
    }

    public final void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.invalidate();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        view.invalidate();
    }

    /** In FOLLOWING and COMPASS modes the map centres on the new position. */
    public final void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        view.invalidate();
        if (myLocationEnabled && data != null && myLocationConfiguration != null
                && myLocationConfiguration.locationMode
                != MyLocationConfiguration.LocationMode.NORMAL) {
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude,
                    data.longitude)));
        }
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    /** One window at a time; a new one replaces the one shown. */
    public final void showInfoWindow(InfoWindow window) {
        view.showPopup(window.view, window.position.latitude, window.position.longitude,
                window.yOffset);
    }

    public final void hideInfoWindow() {
        view.hidePopup();
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** Called once when the map has first been laid out; not again for a later callback. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    // ---- events from the map view ----

    void mapLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    void gesture(int phase) {
        if (statusChangeListener == null) {
            return;
        }
        MapStatus status = getMapStatus();
        if (phase == 0) {
            statusChangeListener.onMapStatusChangeStart(status);
        } else if (phase == 1) {
            statusChangeListener.onMapStatusChange(status);
        } else {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    void pinTapped(MapSurface.Pin pin) {
        if (pin.owner instanceof Marker && markerClickListener != null) {
            markerClickListener.onMarkerClick((Marker) pin.owner);
        }
    }

    /** A tap on a shown base-map place label is a place click, anything else a map click. */
    void mapTapped(double latitude, double longitude, float x, float y, float labelRadiusPx) {
        if (mapClickListener == null) {
            return;
        }
        if (view.zoomLevel() >= POI_LABEL_ZOOM) {
            for (Places.Place p : Places.all()) {
                android.graphics.Point s = view.toScreen(p.latitude, p.longitude);
                if (Math.hypot(s.x - x, s.y - y) <= labelRadiusPx) {
                    mapClickListener.onMapPoiClick(
                            new MapPoi(p.name, new LatLng(p.latitude, p.longitude), p.id));
                    return;
                }
            }
        }
        mapClickListener.onMapClick(new LatLng(latitude, longitude));
    }
}
