/*
 * Handles a scheduled broadcast by asking for one current location fix, but only when the
 * application context exists and a user is logged on; otherwise the broadcast is ignored.
 */
package com.solnorix.commons.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.location.LocationRequester;

import java.util.Calendar;

public class AutoLocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 定时定位(8点、12点、18点)：已登录时请求一次当前位置，结果存入LocationCache
        if (BelteTiaApplication.getAppContext() != null && BelteTiaApplication.isLoggedOn()) {
            new LocationRequester(true).requestLocation();
        }
    }
}
