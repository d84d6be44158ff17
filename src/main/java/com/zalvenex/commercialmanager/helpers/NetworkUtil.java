/*
 * Sorts the active network into one of four int codes through the older NetworkInfo API: none,
 * Wi-Fi, mobile, or the bad-traffic code for every other case.
 */
package com.zalvenex.commercialmanager.helpers;

import android.content.Context;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int BAD_TRAFIC = 3;

    public static int getConnectivityStatus(Context context) {
        android.net.ConnectivityManager connectivityManager =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the default active network is checked; null means there is no network at all.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork == null) {
            return TYPE_NOT_CONNECTED;
        }
        // A network that is there but not connected yet (or suspended) counts as bad traffic
        if (!activeNetwork.isConnected()) {
            return BAD_TRAFIC;
        }
        if (activeNetwork.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (activeNetwork.getType() == android.net.ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // Connected networks of any other type, Ethernet for example, also return the bad-traffic
        // code.
        return BAD_TRAFIC;
    }
}
