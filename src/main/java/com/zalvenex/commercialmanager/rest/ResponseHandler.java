/*
 * Turns the async HTTP client's callbacks into two simpler abstract ones. A successful body is
 * parsed as JSON and passed on together with its data node. A failure is reduced to a status code
 * and a message.
 */
package com.zalvenex.commercialmanager.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;

public abstract class ResponseHandler extends AsyncHttpResponseHandler {

    public abstract void onSuccess(int statusCode, JsonNode root, JsonNode data);

    public abstract void onFailure(int statusCode, String message);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JsonNode root;
        try {
            // A null body is parsed as an empty byte array instead of being passed on as null.
            root = JsonUtils.getObjectMapper().readTree(responseBody == null ? new byte[0] : responseBody);
        } catch (IOException e) {
            // A body that isn't valid JSON turns a success into onFailure with the original status
            // code, for example 200.
            onFailure(statusCode, e.getMessage());
            return;
        }
        // path never returns null: a missing data key gives a missing node that the subclass can
        // test.
        onSuccess(statusCode, root, root.path(RestCommand.DATA_KEY));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The exception message comes first. The raw body is used only when there is no message,
        // and if both are absent the message is null.
        String message = error != null ? error.getMessage() : null;
        if (message == null && responseBody != null) {
            message = new String(responseBody);
        }
        onFailure(statusCode, message);
    }
}
