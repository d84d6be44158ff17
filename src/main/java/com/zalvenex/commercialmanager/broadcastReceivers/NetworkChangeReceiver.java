/*
 * Listens for broadcasts, asks NetworkUtil for the current connectivity type and shows a long
 * toast naming it. Wi-Fi and mobile connections also call sendData. Not-connected and bad-traffic
 * states only show a toast. Any other status value produces no toast and no call.
 */
package com.zalvenex.commercialmanager.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.helpers.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Android creates receivers through a public no-argument constructor.
     */
    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The received intent's contents are not read; each broadcast triggers a fresh status
        // query.
        getConnectivityStatus(context);
    }

    private void getConnectivityStatus(final Context context) {
        int conn = NetworkUtil.getConnectivityStatus(context);
        if (conn == NetworkUtil.TYPE_WIFI) {
            Toast.makeText(context, context.getText(R.string.wifi_enabled), Toast.LENGTH_LONG).show();
            sendData(context);
        } else if (conn == NetworkUtil.TYPE_MOBILE) {
            Toast.makeText(context, context.getText(R.string.mobile_data_enabled), Toast.LENGTH_LONG).show();
            sendData(context);
        } else if (conn == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(context, context.getText(R.string.not_connected_to_internet), Toast.LENGTH_LONG).show();
        }
        else if (conn == NetworkUtil.BAD_TRAFIC) {
            Toast.makeText(context, context.getText(R.string.bad_trafic), Toast.LENGTH_LONG).show();
        }
    }

    private void sendData(final Context context) {
    }
}
