/*
 * Reads the device model, the Android release and this app's own version data. Both version
 * getters share getPackageInfo, and when the lookup fails they return an empty string or 0.
 */
package com.zalvenex.commercialmanager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.zalvenex.commercialmanager.utils.log.Log;

public class SystemInfoUtils {

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionName : "";
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // PackageInfoCompat reads the long version code on every API level; casting it to int
        // drops the upper 32 bits.
        return packageInfo != null ? (int) PackageInfoCompat.getLongVersionCode(packageInfo) : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged and turned into null, which the callers map to their defaults.
            Log.e("Unable to get package info", e);
            return null;
        }
    }
}
