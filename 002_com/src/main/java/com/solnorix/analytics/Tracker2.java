/*
 * Defines the analytics interface and holds one process-wide implementation in a static field.
 * setInstance replaces that field and getInstance returns it, null until set. Every convenience
 * overload builds its map and delegates to the abstract three-argument trackEvent.
 */
package com.solnorix.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * 所有的分析函数的上层接口
 */
public abstract class Tracker2 {

    public static final String TAG = Tracker2.class.getSimpleName();

    private static Tracker2 instance;

    public static Tracker2 getInstance() {
        return instance;
    }

    public static void setInstance(Tracker2 instance) {
        Tracker2.instance = instance;
    }

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void init(Context context);

    public void trackEvent(String eventId, String label) {
        // Passes null rather than an empty map, so implementations receive null values.
        trackEvent(eventId, label, null);
    }

    public void trackEventWithKey(String eventId, String label, String province, String time) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The province string is the single key and the time string is its value.
        map.put(province, time);
        trackEvent(eventId, label, map);
    }

    public abstract void trackEvent(String eventId, String label, HashMap<String, Object> values);

    /**
     * Sends the event with one key and its value.
     */
    public void trackEvent(String eventId, String label, String key, Object value) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        trackEvent(eventId, label, map);
    }
}
