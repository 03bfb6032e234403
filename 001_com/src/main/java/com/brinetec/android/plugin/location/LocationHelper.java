/*
 * Ties one LocationManager to a result handler and holds the state shared by LocationFetchTask and
 * LocationUpdateListener: the located flag, the attempts counter, the looper and the static last
 * point. start launches a LooperThread and a fetch task. requestUpdates registers network and GPS
 * listeners on the looper, and the first callback calls removeUpdates. savePoint reads the static
 * context set by the constructor, so a helper must be constructed before savePoint is called.
 */
package com.brinetec.android.plugin.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.brinetec.android.plugin.config.PrefsKeys;

public final class LocationHelper {
    /**
     * Static and overwritten by every constructor, so savePoint writes through the most recently
     * supplied context.
     */
    private static Context appContext = null;
    LooperThread looperThread;
    Looper looper;
    Handler handler;
    boolean located;
    int attempts;
    LocationManager locationManager;
    private LocationUpdateListener gpsListener;
    private LocationUpdateListener networkListener;
    static LocationPoint point;

    public LocationHelper(Context context, Handler handler) {
        appContext = context;
        this.handler = handler;
        this.locationManager = ((LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE));
    }

    public static void savePoint(LocationPoint location) {
        // Coordinates are stored as decimal text under "brinetecLat" and "brinetecLon", for example
        // 31.2304 becomes "31.2304".
        PrefsWriter.putString(appContext, PrefsKeys.getPrefsName(), "brinetecLat", new StringBuilder(String.valueOf(location.latitude)).toString());
        PrefsWriter.putString(appContext, PrefsKeys.getPrefsName(), "brinetecLon", new StringBuilder(String.valueOf(location.longitude)).toString());
    }

    final boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public final void requestUpdates() {
        if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            this.networkListener = new LocationUpdateListener(this);
            // Updates arrive at most every 1000 ms and only after at least 1 metre of movement,
            // delivered on this.looper.
            this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this.networkListener, this.looper);
        }
        if(isGpsEnabled()) {//若GPS有效
            this.gpsListener = new LocationUpdateListener(this);
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this.gpsListener, this.looper);
        }
    }

    /**
     * Nulling each listener makes a second call, such as one from the other provider's callback,
     * do nothing.
     */
    public final void removeUpdates() {
        if (this.gpsListener != null) {
            this.locationManager.removeUpdates(this.gpsListener);
            this.gpsListener = null;
        }
        if (this.networkListener != null) {
            this.locationManager.removeUpdates(this.networkListener);
            this.networkListener = null;
        }
    }

    public final void start() {
        if (this.looperThread != null) {
            this.looperThread = null;
        }
        this.looperThread = new LooperThread(this);
        this.looperThread.start();
        new Thread(new LocationFetchTask(this)).start();
    }
}
