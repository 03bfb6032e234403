/*
 * Formats and parses dates with a caller-supplied SimpleDateFormat pattern, building a new
 * formatter on every call.
 */
package com.solnorix.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    public static String formatMillis(long time, String pattern) {
        Date date = new Date(time);
        return formatDate(date, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static Date parseDate(String date, String pattern) {
        Date res;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            res = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed string or pattern gives the current time instead of an exception, so a
            // failed parse looks the same as parsing the present moment.
            res = new Date();
        }
        return res;
    }
}
