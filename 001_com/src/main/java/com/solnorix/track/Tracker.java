package com.solnorix.track;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Pluggable statistics backend, held in one static slot and used by AbsTrack.send.
 */
public abstract class Tracker {

    public static final String TAG = Tracker.class.getSimpleName();

    private static Tracker sInstance;

    public static final int INVALID_VALUE = Integer.MIN_VALUE;

    /**
     * 用于第三方的数据统计模块向SDK内部注册和绑定
     *
     * @param tracker the statistic sdk's tracker
     */
    public static void register(Tracker tracker) {
        // Replaces any earlier tracker, so the last call wins.
        sInstance = tracker;
    }

    /**
     * 获取Tracker实例对象
     *
     * @return the tracker or null
     */
    public static Tracker getInstance() {
        // Null until register has been called.
        return sInstance;
    }

    /**
     * 初始化统计模块，该函数建议在Application或者MainActivity等App入口数据调用
     *
     * @param context the android app context
     */
    public abstract void init(Context context);

    /**
     * 在Activity的onResume事件中调用
     *
     * @param activity the current visiable activity
     */
    public abstract void onResume(Activity activity);

    /**
     * 在Activity的onPause事件中调用
     *
     * @param activity the poused activity
     */
    public abstract void onPause(Activity activity);

    /**
     * 跟踪Event事件
     *
     * @param eventId the event id
     * @param label   the event label
     * @param values  the vavles
     */
    public abstract void trackEvent(String eventId, String label,
                                    HashMap<String, Object> values);

    /**
     * 跟踪Event事件，这个值是用于上面的{@link #trackEvent(String, String, HashMap)}方法的糖方法
     *
     * @param eventId the event id
     * @param label   the event label
     * @param keys    the keys
     * @param values  the vavles
     */
    public void trackEvent(String eventId, String label,
                           String[] keys, Object[] values) {

        // Pairs keys and values by index and stops at the shorter array. A null array counts as
        // empty. Three keys with two values give two entries, and a repeated key keeps its later
        // value.
        HashMap<String, Object> map = new HashMap<>();
        int keysSize = (keys == null ? 0 : keys.length);
        int valsSize = (values == null ? 0 : values.length);
        for (int i = 0; i < keysSize && i < valsSize; i++) {
            map.put(keys[i], values[i]);
        }
        // Always passes a map, possibly empty, never null.
        trackEvent(eventId, label, map);
    }

    /**
     * 跟踪Event事件，只有一个K,V
     *
     * @param eventId the event id
     * @param label   the event label
     * @param key     the key
     * @param value   the value
     */
    public void trackEvent(String eventId, String label,
                           String key, Object value) {

        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        trackEvent(eventId, label, new String[]{key},new Object[]{value});
    }

    /**
     * 跟踪Event事件，无K,V
     *
     * @param eventId the event id
     * @param label   the event label
     */
    public void trackEvent(String eventId, String label) {
        // Sends a null value map, as AbsTrack does by default.
        trackEvent(eventId, label, (HashMap<String, Object>) null);
    }
}
