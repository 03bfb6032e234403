/*
 * Stand-in for the AMap map SDK's AMap controller: keeps the markers and lines of its MapView,
 * moves the camera and reports to the listeners the app registers (map loaded, camera change,
 * map click, marker click) on the main looper; shows one info window, made by the app's
 * InfoWindowAdapter or from the marker title.
 */
package com.amap.api.maps;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import geo.MainThread;
import geo.MapSurface;

public final class AMap implements Marker.Host {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /** True when the click is handled; false lets the map show the marker's info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final Projection projection;
    private final List<Marker> markers = new ArrayList<Marker>();
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private int cameraMoves;

    AMap(MapView view) {
        this.view = view;
        this.projection = new Projection(view);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        view.addPin(marker.pin());
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, view);
        view.addLine(polyline.line());
        return polyline;
    }

    /** Removes every marker, line and the info window. */
    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        view.clearContent();
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(new LatLng(view.centerLatitude(), view.centerLongitude()),
                view.zoomLevel(), 0f, 0f);
    }

    /**
     * Moves at once; when the camera moved, onCameraChange follows for this position and one
     * onCameraChangeFinish after the last of the moves made together.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.applyTo(view) && !view.isDestroyed()) {
            final CameraPosition position = getCameraPosition();
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraChangeListener != null && !view.isDestroyed()) {
                        cameraChangeListener.onCameraChange(position);
                    }
                }
            });
            final int move = ++cameraMoves;
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (move == cameraMoves && cameraChangeListener != null
                            && !view.isDestroyed()) {
                        cameraChangeListener.onCameraChangeFinish(getCameraPosition());
                    }
                }
            });
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** Called once when the map has first been laid out; not again for a later listener. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    // ---- events from the map view ----

    void mapLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void gesture(boolean finished) {
        if (cameraChangeListener != null) {
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(getCameraPosition());
            } else {
                cameraChangeListener.onCameraChange(getCameraPosition());
            }
        }
    }

    void pinTapped(MapSurface.Pin pin) {
        if (!(pin.owner instanceof Marker)) {
            return;
        }
        Marker marker = (Marker) pin.owner;
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled && markers.contains(marker)) {
            showInfoWindow(marker);
        }
    }

    void mapTapped(double latitude, double longitude) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(new LatLng(latitude, longitude));
        }
    }

    // ---- Marker.Host ----

    /**
     * The adapter's window, else its contents, else the marker title; a marker with none of them
     * shows nothing. Only one window is shown at a time.
     */
    @Override
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null && marker.getTitle().length() > 0) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            title.setBackgroundColor(0xFFFFFFFF);
            title.setPadding(16, 8, 16, 8);
            window = title;
        }
        if (window == null) {
            return;
        }
        view.showPopup(window, marker.pin().latitude, marker.pin().longitude,
                view.iconHeight(marker.pin()));
        infoWindowMarker = marker;
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            view.hidePopup();
            infoWindowMarker = null;
        }
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return infoWindowMarker == marker && view.popup() != null;
    }

    @Override
    public void remove(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
        view.removePin(marker.pin());
    }
}
