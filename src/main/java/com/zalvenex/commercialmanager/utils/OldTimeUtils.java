/*
 * Formats and parses timestamps in one fixed text pattern, and hands the same-day check to
 * TimeUtils.
 */
package com.zalvenex.commercialmanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OldTimeUtils {
    /**
     * Parsing uses Locale.US, so day and month names stay English whatever the device locale is.
     */
    public static final String TIMESTAMP_FORMAT = "EEE, dd MMM yyyy HH:mm:ss Z";

    public static String getCurrentTimeStampString() {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe.
        return new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US).format(new Date());
    }

    // Returns -1 when the string is not a timestamp of TIMESTAMP_FORMAT
    public static long getTimeInMillis(String timeStamp) {
        if (timeStamp == null) {
            return -1L;
        }
        try {
            return new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US).parse(timeStamp).getTime();
        } catch (ParseException e) {
            return -1L;
        }
    }

    public static boolean isSameDayWithTodayDay(long timestamp) {
        return TimeUtils.INSTANCE.isSameDayWithTodayDay(timestamp);
    }
}
