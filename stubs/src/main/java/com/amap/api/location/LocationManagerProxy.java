/*
 * Stand-in for the AMap location SDK's LocationManagerProxy: hands location requests on to Android's
 * LocationManager (geo.LocationFeed; Robolectric's ShadowLocationManager can drive it) and delivers
 * each fix to the AMapLocationListener as an AMapLocation on the main looper.
 * Providers: "lbs" (the SDK's network positioning) listens to "network", and to "gps" too while
 * setGpsEnable(true); its fixes carry the address parts of the area they fall in (geo.Places);
 * "gps" and "network" listen to that provider alone and carry no address. A minimum time below 0
 * asks for one fix only. When no provider can be listened to, one fix at 0,0 reports the failure.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import geo.LocationFeed;
import geo.Places;

public class LocationManagerProxy {
    private static final String LBS = "lbs";
    private static LocationManagerProxy instance;

    private final Context context;
    private final Map<AMapLocationListener, Request> requests =
            new HashMap<AMapLocationListener, Request>();
    private boolean gpsEnable = true;

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext()
                : context;
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        // one proxy per application (a new application, as each Robolectric test makes, gets its own)
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationManagerProxy(context);
        }
        return instance;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    AMapLocationListener listener) {
        removeUpdates(listener);
        Request request = new Request(provider, minTime, minDistance, listener);
        requests.put(listener, request);
        request.start();
    }

    /** Whether "lbs" requests also listen to GPS; running "lbs" requests follow at once. */
    public void setGpsEnable(boolean enable) {
        if (gpsEnable == enable) {
            return;
        }
        gpsEnable = enable;
        for (Request r : new ArrayList<Request>(requests.values())) {
            if (LBS.equals(r.provider)) {
                r.start();
            }
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        Request r = requests.remove(listener);
        if (r != null) {
            r.feed.stop();
        }
    }

    /** Stops every request; the next getInstance makes a new proxy. */
    public void destroy() {
        for (Request r : requests.values()) {
            r.feed.stop();
        }
        requests.clear();
        synchronized (LocationManagerProxy.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private final class Request implements LocationFeed.Receiver {
        final String provider;
        final long minTime;
        final float minDistance;
        final AMapLocationListener listener;
        final LocationFeed feed;

        Request(String provider, long minTime, float minDistance, AMapLocationListener listener) {
            this.provider = provider;
            this.minTime = minTime;
            this.minDistance = minDistance;
            this.listener = listener;
            this.feed = new LocationFeed(context, this);
        }

        void start() {
            List<String> providers = new ArrayList<String>();
            if (LBS.equals(provider)) {
                providers.add(LocationManager.NETWORK_PROVIDER);
                if (gpsEnable) {
                    providers.add(LocationManager.GPS_PROVIDER);
                }
            } else {
                providers.add(provider);
            }
            feed.start(providers, minTime, minDistance);
        }

        @Override
        public void onFix(Location fix) {
            if (requests.get(listener) != this) {
                return;
            }
            if (minTime < 0) {
                removeUpdates(listener);
            }
            AMapLocation location = new AMapLocation(fix);
            if (LBS.equals(provider)) {
                location.setProvider(LBS);
                Places.Area area = Places.areaAt(fix.getLatitude(), fix.getLongitude(), 200);
                if (area.city != null) {
                    location.setProvince(area.province());
                    location.setCity(area.cityName());
                    location.setCityCode(area.cityCode());
                    location.setDistrict(area.district);
                    location.setAddress(area.formatted());
                }
            }
            listener.onLocationChanged(location);
        }

        @Override
        public void onFailure(String reason) {
            if (requests.get(listener) != this) {
                return;
            }
            if (minTime < 0) {
                removeUpdates(listener);
            }
            AMapLocation failed = new AMapLocation(provider);
            failed.setLatitude(0);
            failed.setLongitude(0);
            listener.onLocationChanged(failed);
        }
    }
}
