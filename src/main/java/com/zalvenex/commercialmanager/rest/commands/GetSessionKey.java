/*
 * Fetches a new session key by sending the full Auth login payload with AuthOnly set to true. It
 * stores only the session key and leaves the user record untouched. The command is not available
 * offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.models.SessionkeyModel;

import java.io.IOException;

public class GetSessionKey extends Auth {

    public static final String AUTH_ONLY_KEY = "AuthOnly";

    public GetSessionKey() {
        // The Auth no-arg constructor runs first, so this flag is added to the complete login
        // request.
        addRequestData(AUTH_ONLY_KEY, true);
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        SessionkeyModel.save(context, data.get(SESSION_KEY).asText());
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }

}
