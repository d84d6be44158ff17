/*
 * Builds an authorized request that uploads an offline data file, given as raw bytes, under the
 * form key "File" to its own endpoint instead of the default URL. The answer is ignored. Unlike
 * the other commands here, it reports itself as not available in offline mode.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.config.PropertiesManager;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;

import java.io.IOException;

/**
 * Upload offline data file to the server
 */

public class UploadOfflineData extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "UploadOfflineData";

    public UploadOfflineData(final byte[] offlineFile) {
        addFile("File", offlineFile);
    }


    /**
     * Uses a dedicated upload endpoint
     */
    @Override
    public String getUrl() {
        // The URL is the configured REST base URL, then the server path from PropertiesManager,
        // then the fixed "TruckRouter/UploadOfflineData" suffix, joined with no separators added.
        return new StringBuilder(RestUrlProvider.getRestUrl()).
                append(PropertiesManager.getInstance().getRestServerPath()).
                append("TruckRouter/UploadOfflineData").
                toString();
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {
        //NOP
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
