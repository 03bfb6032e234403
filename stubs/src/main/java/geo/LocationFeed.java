/*
 * Stand-in helper shared by the location SDK stand-ins (com.amap.api.location, com.baidu.location):
 * instead of the SDKs' own positioning it hands on to Android's LocationManager (which Robolectric's
 * ShadowLocationManager can drive), listening to the providers asked for and passing each fix on.
 */
package geo;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationFeed implements LocationListener {

    public interface Receiver {
        void onFix(Location fix);

        /** No provider could be listened to (none present, or no permission). */
        void onFailure(String reason);
    }

    private final LocationManager manager;
    private final Receiver receiver;
    private final List<String> listening = new ArrayList<String>();
    private int generation;

    public LocationFeed(Context context, Receiver receiver) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext()
                : context;
        this.manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        this.receiver = receiver;
    }

    public boolean isRunning() {
        return !listening.isEmpty();
    }

    /**
     * Listens to the wanted providers that exist. The freshest last known fix among them is
     * posted at once as the first fix, as a warm start would give it.
     */
    public void start(List<String> providers, long minTimeMillis, float minDistanceMetres) {
        stop();
        final int started = generation;
        String failure = "no location provider";
        if (manager != null) {
            List<String> present = manager.getAllProviders();
            for (String p : providers) {
                if (present == null || !present.contains(p)) {
                    continue;
                }
                try {
                    manager.requestLocationUpdates(p, Math.max(0, minTimeMillis),
                            Math.max(0, minDistanceMetres), this, Looper.getMainLooper());
                    listening.add(p);
                } catch (SecurityException e) {
                    failure = "no location permission";
                } catch (IllegalArgumentException e) {
                    failure = e.getMessage();
                }
            }
        }
        if (listening.isEmpty()) {
            final String reason = failure;
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (generation == started) {
                        receiver.onFailure(reason);
                    }
                }
            });
            return;
        }
        final Location last = lastKnown();
        if (last != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (generation == started && isRunning()) {
                        receiver.onFix(last);
                    }
                }
            });
        }
    }

    /** The freshest last known fix of the providers listened to, or null. */
    public Location lastKnown() {
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String p : listening) {
            try {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                // not allowed for this provider
            } catch (IllegalArgumentException e) {
                // provider gone
            }
        }
        return best;
    }

    public void stop() {
        generation++;
        if (manager != null && !listening.isEmpty()) {
            manager.removeUpdates(this);
        }
        listening.clear();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (isRunning()) {
            receiver.onFix(location);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
