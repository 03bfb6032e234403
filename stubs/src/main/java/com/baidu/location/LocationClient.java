/*
 * Stand-in for the Baidu location SDK's LocationClient: hands on to Android's LocationManager
 * (geo.LocationFeed; Robolectric's ShadowLocationManager can drive it), listening to "network" and,
 * with setOpenGps(true), "gps"; each fix reaches every registered BDLocationListener on the main
 * looper as a BDLocation. A scan span of 1000 ms or more gives a fix at most that often; a shorter
 * one gives one fix per start() or requestLocation(). Coordinates are passed on as the device gives
 * them, whatever coordinate type is asked for.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import geo.LocationFeed;

public final class LocationClient {
    private static final int MIN_SCAN_SPAN = 1000;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final LocationFeed feed;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private long lastDelivery = -1;

    public LocationClient(Context context) {
        this.feed = new LocationFeed(context, new LocationFeed.Receiver() {
            @Override
            public void onFix(Location fix) {
                deliver(fix);
            }

            @Override
            public void onFailure(String reason) {
                // no fix to give; the listeners hear nothing until a provider can be used
            }
        });
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
        if (started) {
            listen();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        lastDelivery = -1;
        listen();
    }

    public void stop() {
        started = false;
        feed.stop();
    }

    /** Asks for a fix now: 0 when asked, 1 when the client isn't started or has no listener. */
    public int requestLocation() {
        if (!started || listeners.isEmpty()) {
            return 1;
        }
        lastDelivery = -1;
        if (!feed.isRunning()) {
            listen();
        } else {
            final Location last = feed.lastKnown();
            if (last != null) {
                geo.MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started && lastDelivery < 0) {
                            deliver(last);
                        }
                    }
                });
            }
        }
        return 0;
    }

    private void listen() {
        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        if (option.isOpenGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        int span = option.getScanSpan();
        feed.start(providers, span >= MIN_SCAN_SPAN ? span : 0, 0);
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        int span = option.getScanSpan();
        long now = SystemClock.elapsedRealtime();
        if (lastDelivery >= 0 && span >= MIN_SCAN_SPAN && now - lastDelivery < span) {
            return;
        }
        lastDelivery = now;
        if (span < MIN_SCAN_SPAN) {
            feed.stop();
        }
        BDLocation location = new BDLocation(fix, option.getCoorType());
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
