/*
 * Resolves the company's REST server from a pin. It sends the pin to a fixed endpoint, then reads
 * the url and name fields from the root of the response rather than from a data node. It saves the
 * company name and the REST URL, and the URL is the base that other commands such as Auth build
 * on.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.rest.RestCommand;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;

import java.io.IOException;
import java.io.Serializable;

public class GetServerUrl extends RestCommand implements Serializable {

    public static final String REQUEST_NAME = "getclientbypin";

    public static final String URL_PARAMETER = "url";
    public static final String NAME_PARAMETER = "name";
    public static final String PIN = "pin";

    /**
     * Sends no pin; this form is available for use without any request data.
     */
    public GetServerUrl() {
    }

    public GetServerUrl(String pin) {
        addRequestData(PIN, pin);
    }

    @Override
    public void parseRootNode(Context context, JsonNode root) {
        String newRestUrl = root.path(URL_PARAMETER).asText();
        RestUrlProvider.saveCompanyName(context, root.path(NAME_PARAMETER).asText());
        // Upgrade a plain http scheme to https
        RestUrlProvider.saveRestUrl(context, newRestUrl.replaceFirst("^http://", "https://"));
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public String getUrl() {
        // Uses a fixed host instead of the saved REST URL, because this request is the one that
        // obtains that URL.
        return "https://server.example/rest/rest/" + REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }

    /**
     * Left empty because parseRootNode handles the whole response.
     */
    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
    }
}
