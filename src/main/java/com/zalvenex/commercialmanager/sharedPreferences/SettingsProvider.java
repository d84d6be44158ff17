/*
 * Keeps the connectivity, GPS and weighing modes in the app's default preferences under keys from
 * Constants. The connectivity mode is stored and returned as a raw int. GPS and weighing are
 * booleans stored as mode ints and read back by comparing with the on value, so any other stored
 * int reads as off.
 */
package com.zalvenex.commercialmanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalvenex.commercialmanager.Constants;

public class SettingsProvider {

    public static void saveConnectivityModeSetting(Context context, int mode) {
        getPreferences(context).edit().putInt(Constants.CONNECTIVITY_OPERATING_MODE_KEY, mode).apply();
    }

    public static int loadConnectivityModeSetting(Context context) {
        // Returns the none mode when nothing was saved.
        return getPreferences(context).getInt(Constants.CONNECTIVITY_OPERATING_MODE_KEY, Constants.NONE_MODE);
    }

    public static void saveGPSModeSetting(Context context, boolean isOn) {
        getPreferences(context).edit()
                .putInt(Constants.GPS_OPERATING_MODE_KEY, isOn ? Constants.ON_MODE : Constants.OFF_MODE)
                .apply();
    }

    public static boolean loadGPSModeSetting(Context context) {
        // A missing key reads as off, so GPS mode is false until it has been saved once.
        return getPreferences(context).getInt(Constants.GPS_OPERATING_MODE_KEY, Constants.OFF_MODE) == Constants.ON_MODE;
    }

    public static void saveWeighingModeSetting(Context context, boolean isOn) {
        getPreferences(context).edit()
                .putInt(Constants.WEIGHING_OPERATING_MODE_KEY, isOn ? Constants.WEIGING_ON_MODE : Constants.WEIGING_OFF_MODE)
                .apply();
    }

    public static boolean loadWeighingModeSetting(Context context) {
        // Compared with the weighing on value, so the missing-key default and any other int give
        // false.
        return getPreferences(context).getInt(Constants.WEIGHING_OPERATING_MODE_KEY, Constants.WEIGING_OFF_MODE)
                == Constants.WEIGING_ON_MODE;
    }

    private static SharedPreferences getPreferences(Context context) {
        // Default preferences are shared with any other code that uses them, unlike the named
        // files of the other providers.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
