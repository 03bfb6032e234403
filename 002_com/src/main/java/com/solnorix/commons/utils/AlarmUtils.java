/*
 * Schedules a repeating, device-waking broadcast to a given receiver class; a start time that has
 * already passed is moved forward by one interval before it is handed to AlarmManager.
 */
package com.solnorix.commons.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmUtils {
    /**
     * Moves a past start forward by exactly one interval. With a daily interval, 08:00 today
     * requested at 09:30 becomes 08:00 tomorrow, and the first run is not fired immediately.
     */
    private static long computeStartTime(Calendar calendar, long interval) {
        long millis = calendar.getTimeInMillis();
        boolean hasYesterdayRun = millis < System
                .currentTimeMillis();
        millis = hasYesterdayRun ? millis + interval : millis;
        return millis;
    }

    public static void setRepeatingAlarm(Context context, Class receiverClass,
                                         int requestCode, Calendar calendar, long interval) {
        Intent intent = new Intent(context, receiverClass);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and
        // receiver, so only the newest schedule for that pair fires.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        long startTime = computeStartTime(calendar, interval);
        Date date = new Date(startTime);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.v("AlarmUtils", dft.format(date));
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, startTime, interval, sender);
    }
}
