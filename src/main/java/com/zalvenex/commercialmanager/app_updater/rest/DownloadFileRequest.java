/*
 * Downloads a URL with a GET straight into a given file and reports each stage as a local
 * broadcast under its own action. Success carries the file; failure carries the HTTP status and
 * the exception message.
 */
package com.zalvenex.commercialmanager.app_updater.rest;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.Serializable;

import cz.msebera.android.httpclient.Header;

public class DownloadFileRequest extends BaseRequest {
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private Context context;

    public DownloadFileRequest(Context context) {
        this.context = context;
    }

    public static final String BROADCAST_ACTION
            = "com.zalvenex.commercialmanager.app_updater.rest.DownloadFileRequest";

    @Override
    public String getBroadcastAction() {
        return BROADCAST_ACTION;
    }

    public void send(String url, File file) {
        // The handler writes the response body into the file it is given. onFinish runs after
        // either onSuccess or onFailure, so FINISHED is the last status sent.
        FileAsyncHttpResponseHandler handler = new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onStart() {
                super.onStart();
                sendBroadcast(BaseRequest.STATUS_STARTED, null, context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                RequestData response = new RequestData();
                response.file = file;
                sendBroadcast(BaseRequest.STATUS_SUCCESS, response, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                RequestData response = new RequestData();
                response.errorCode = statusCode;
                response.errorMessage = throwable.getMessage();
                sendBroadcast(BaseRequest.STATUS_FAILED, response, context);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                sendBroadcast(BaseRequest.STATUS_FINISHED, null, context);
            }
        };

        asyncHttpClient.get(url, handler);
    }

    /**
     * On success only file is set; on failure only errorCode and errorMessage are set.
     */
    public class RequestData implements Serializable {
        public File file;
        public int errorCode;
        public String errorMessage;
    }
}
