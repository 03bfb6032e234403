package com.solnorix.swipemenulistview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the time shown as the list's last update.
 */
public class TimeFormatter {

    /**
     * The current time as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
