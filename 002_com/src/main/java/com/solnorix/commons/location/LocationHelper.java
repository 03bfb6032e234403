/*
 * Joins two location steps in one init call. It holds no state, so each call runs both steps
 * again.
 */
package com.solnorix.commons.location;

import android.content.Context;

/**
 * 登录后的定位：安排每天的自动定位，并立即请求一次当前位置(结果存入LocationCache)
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    public static void init(Context context) {
        LocationAlarms.scheduleAutoLocation(context);
        new LocationRequester(true).requestLocation();
    }
}
