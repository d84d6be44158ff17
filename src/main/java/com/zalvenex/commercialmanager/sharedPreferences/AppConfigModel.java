/*
 * Static accessors over one private preferences file for three settings: the remember-me flag, the
 * Bluetooth mode and a security password. Writes use apply, so they reach disk later, while later
 * reads in the same process already see the new value. The defaults are false, the Bluetooth off
 * mode and an empty string.
 */
package com.zalvenex.commercialmanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;

public class AppConfigModel {
    public final static String PREFS = "AppConfigPrefs";
    public final static String REMEMBER_ME = "RememberMe";
    public final static String BLUETOOTH_MODE = "BluetoothMode";
    public final static String SECURITY_PASSWORD = "SecurityPassword";

    public static void saveRememberMeSetting(Context context, boolean rememberMe) {
        getPreferences(context).edit().putBoolean(REMEMBER_ME, rememberMe).apply();
    }

    public static boolean loadRememberMeSetting(Context context) {
        return getPreferences(context).getBoolean(REMEMBER_ME, false);
    }

    public static void saveBluetoothMode(Context context, int mode) {
        getPreferences(context).edit().putInt(BLUETOOTH_MODE, mode).apply();
    }

    public static int loadBluetoothMode(Context context) {
        return getPreferences(context).getInt(BLUETOOTH_MODE, BluetoothCommands.BLUETOOTH_OFF_MODE);
    }

    public static void saveSecurityPassword(Context context, String password) {
        getPreferences(context).edit().putString(SECURITY_PASSWORD, password).apply();
    }

    public static String loadSecurityPassword(Context context) {
        return getPreferences(context).getString(SECURITY_PASSWORD, "");
    }

    private static SharedPreferences getPreferences(Context context) {
        // Each accessor opens the file by name; the platform returns the same instance for the
        // same name.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
