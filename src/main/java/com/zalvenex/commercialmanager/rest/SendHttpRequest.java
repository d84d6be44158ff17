/*
 * Sends a command as a blocking POST through one shared SyncHttpClient, so the handler's callbacks
 * finish before postSync returns.
 */
package com.zalvenex.commercialmanager.rest;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.zalvenex.commercialmanager.utils.log.Log;

public class SendHttpRequest {

    public static final int DEFAULT_TIMEOUT = 20000;

    private static  final SyncHttpClient syncHttpClient = new SyncHttpClient();

    public static void postSync(RestCommand restCommand, AsyncHttpResponseHandler responseHandler) {
        String url = restCommand.getUrl();
        RequestParams params = restCommand.getRequestParams();
        // Zero retries, and setTimeout applies a 20-second limit to connecting and reading.
        syncHttpClient.setMaxRetriesAndTimeout(0, DEFAULT_TIMEOUT);
        syncHttpClient.setTimeout(DEFAULT_TIMEOUT);
        syncHttpClient.post(url, params, responseHandler);
        Log.i("Request URL: %s", url);
    }
}
