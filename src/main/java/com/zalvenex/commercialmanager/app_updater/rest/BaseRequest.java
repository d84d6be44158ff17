/*
 * Base for the updater's HTTP requests: each stage is reported as a local broadcast under the
 * subclass's action, carrying a status and an optional serializable payload.
 */
package com.zalvenex.commercialmanager.app_updater.rest;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public abstract class BaseRequest {
    public static final String BROADCAST_DATA_EXTRA = "BROADCAST_DATA_EXTRA";
    public static final String BROADCAST_STATUS_EXTRA = "BROADCAST_STATUS_EXTRA";
    /**
     * The order is STARTED (1), then SUCCESS (2) or FAILED (3), then FINISHED (4).
     */
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_SUCCESS = 2;

    public void sendBroadcast(int status, Serializable response, Context context) {
        Intent broadcastIntent = new Intent(getBroadcastAction());
        broadcastIntent.putExtra(BROADCAST_STATUS_EXTRA, status);
        // The response is null for STARTED and FINISHED.
        broadcastIntent.putExtra(BROADCAST_DATA_EXTRA, response);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    public abstract String getBroadcastAction();
}
