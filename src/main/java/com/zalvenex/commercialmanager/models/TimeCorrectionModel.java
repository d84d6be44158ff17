/*
 * Caches a server/phone time correction and a last-operation timestamp in static fields, both
 * persisted in the default shared preferences. The correction is loaded lazily on the first get.
 * Saving it drops the cached copy, so the next get reloads from preferences. The last-operation
 * time is stored only when the device clock reads year 2017 or later.
 */
package com.zalvenex.commercialmanager.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalvenex.commercialmanager.data.TimeCorrection;

import java.util.Calendar;

public class TimeCorrectionModel {
    public static final String LAST_OPERATION_TIME = "LAST_OPERATION_TIME";
    private static TimeCorrection currentTimeCorrection;
    /**
     * A value of -1 means not loaded yet, and getLastOperationTime also returns -1 when nothing
     * was ever saved.
     */
    private static long lastOperationTime = -1L;

    public static TimeCorrection getTimeCorrection(Context context) {
        if (currentTimeCorrection == null) {
            currentTimeCorrection = loadTimeCorrection(context);
        }
        return currentTimeCorrection;
    }

    private static TimeCorrection loadTimeCorrection(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        TimeCorrection result = new TimeCorrection();

        // Missing keys default to zero, so before any save the correction has server time, phone
        // time and delta all at 0.
        result.setServerTime(preferences.getInt("server_time", 0));
        result.setPhoneTime(preferences.getLong("phone_time", 0));
        result.setDelta(preferences.getInt("delta", 0));

        return result;
    }

    public static void saveTimeCorrection(Context context, TimeCorrection timeCorrection) {
        // Nulling the cache makes the next getTimeCorrection reload from preferences. apply
        // updates the in-memory preference values at once, so that reload sees the new values.
        currentTimeCorrection = null;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putInt("server_time", timeCorrection.getServerTime());
        editor.putLong("phone_time", timeCorrection.getPhoneTime());
        editor.putInt("delta", timeCorrection.getDelta());

        editor.apply();
    }

    public static void saveLastOperationTime(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        //Skip timestamps from a clock that isn't set yet (e.g. 1970 or 2000 year)
        if (year >= 2017) {
            lastOperationTime = calendar.getTimeInMillis();

            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putLong(LAST_OPERATION_TIME, lastOperationTime)
                    .apply();
        }
    }

    public static long getLastOperationTime(Context context) {
        if (lastOperationTime == -1L) {
            lastOperationTime = PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong(LAST_OPERATION_TIME, -1L);
        }
        return lastOperationTime;
    }
}
