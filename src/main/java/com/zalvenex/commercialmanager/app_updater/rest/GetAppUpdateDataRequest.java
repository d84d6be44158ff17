/*
 * Asks the update server for the latest build's details with a form POST of pin, IMEI number and
 * package name, and reports the outcome as local broadcasts under its own action. The data node
 * handed to onSuccess is mapped onto ApkUpdateDetails. A mapping error becomes a failure with code
 * 0. onFinish closes the sequence with a FINISHED broadcast.
 */
package com.zalvenex.commercialmanager.app_updater.rest;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zalvenex.commercialmanager.app_updater.ApkUpdateDetails;
import com.zalvenex.commercialmanager.rest.ResponseHandler;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;

public class GetAppUpdateDataRequest extends BaseRequest {
    /**
     * 20 × 1000 ms gives a 20-second timeout, which is applied to the client before each post.
     */
    public static final int DEFAULT_TIMEOUT = 1000 * 20;
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private Context context;

    public GetAppUpdateDataRequest(Context context) {
        this.context = context;
    }

    public static final String BROADCAST_ACTION
            = "com.zalvenex.commercialmanager.app_updater.rest.GetAppUpdateDataRequest";

    @Override
    public String getBroadcastAction() {
        return BROADCAST_ACTION;
    }

    private final String REQUEST_NAME = "https://updates.example/rest/rest/getapp";
    private final String PIN_CODE = "pin";
    private final String IMEI_NUMBER = "imeiNumber";
    private final String PACKAGE_NAME = "packageName";

    public void send(String pinCode, String imeiNumber, String packageName) {
        RequestParams params = new RequestParams();
        params.add(PIN_CODE, pinCode);
        params.add(IMEI_NUMBER, imeiNumber);
        params.add(PACKAGE_NAME, packageName);

        asyncHttpClient.setTimeout(DEFAULT_TIMEOUT);
        asyncHttpClient.post(REQUEST_NAME, params, responseHandler);
    }

    /**
     * Every broadcast from this handler uses the context passed to the constructor.
     */
    private ResponseHandler responseHandler = new ResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();
            sendBroadcast(BaseRequest.STATUS_STARTED, null, context);
        }

        @Override
        public void onSuccess(int statusCode, JsonNode root, JsonNode data) {
            RequestData response = new RequestData();
            try {
                // data is turned back into JSON text and mapped onto ApkUpdateDetails; the SUCCESS
                // broadcast is sent only if that mapping works.
                response.apkUpdateDetails
                        = JsonUtils.readJson(data.toString(), ApkUpdateDetails.class);
                sendBroadcast(BaseRequest.STATUS_SUCCESS, response, context);
            } catch (IOException e) {
                // Here 0 marks a parse error rather than an HTTP status, because the HTTP call
                // itself succeeded.
                response.errorCode = 0;
                response.errorMessage = e.getMessage();
                sendBroadcast(BaseRequest.STATUS_FAILED, response, context);
            }
        }

        @Override
        public void onFailure(int statusCode, String message) {
            RequestData response = new RequestData();
            response.errorCode = statusCode;
            response.errorMessage = message;
            sendBroadcast(BaseRequest.STATUS_FAILED, response, context);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            sendBroadcast(BaseRequest.STATUS_FINISHED, null, context);
        }
    };

    /**
     * On success only apkUpdateDetails is set; on failure only errorCode and errorMessage are set.
     */
    public class RequestData implements Serializable {
        public ApkUpdateDetails apkUpdateDetails;
        public int errorCode;
        public String errorMessage;
    }
}
