/*
 * Sends one connectivity broadcast for each network state and checks that the app answers each
 * with a toast naming Wi-Fi, mobile data or no connection.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @Test
    public void connectivityChangeShowsWifiMobileOrOffline() throws Exception {
        Activity screen = AppLauncher.launch();
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<String> toasts = new ArrayList<>();

        // A negative type means no network: the active NetworkInfo is set to null instead of being
        // built for that type.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1}) {
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling runs the broadcast receiver before the latest toast is read, so each pass
            // records its own message.
            ShadowLooper.idleMainLooper();
            toasts.add(ShadowToast.getTextOfLatestToast());
        }

        assertEquals(List.of(screen.getString(R.string.wifi_enabled), screen.getString(R.string.mobile_data_enabled),
                screen.getString(R.string.not_connected_to_internet)), toasts);
        // Exactly three toasts: one per broadcast and none more.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
