package com.solnorix.commons.location;

import android.content.Context;
import android.text.format.DateUtils;

import com.solnorix.commons.receiver.AutoLocationReceiver;
import com.solnorix.commons.utils.AlarmUtils;

import java.util.Calendar;

public class LocationAlarms {

    private static final int[] HOURS = {8, 12, 18};

    /**
     * For Receiver: {@link AutoLocationReceiver}
     * Schedule a auto location for every 8am, noon and 6pm
     * @param context the context to initialize the alarm manager
     */
    public static void scheduleAutoLocation(Context context) {
        Calendar day = Calendar.getInstance();
        // Minute, second and millisecond are zeroed so each alarm falls exactly on the hour, e.g.
        // 18:00:00.000 today.
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);

        for (int i = 0; i < HOURS.length; ++i) {
            day.set(Calendar.HOUR_OF_DAY, HOURS[i]);
            // The index i is each alarm's own id, keeping the three hours apart; each repeats once
            // a day.
            AlarmUtils.setRepeatingAlarm(
                    context,
                    AutoLocationReceiver.class,
                    i,
                    day,
                    DateUtils.DAY_IN_MILLIS);
        }
    }

}
