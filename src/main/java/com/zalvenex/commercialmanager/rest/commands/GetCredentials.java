/*
 * Fetches credentials for the given agent types with an authorized request. It stores the Users
 * list from the response as Credentials items and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Credentials;
import com.zalvenex.commercialmanager.models.CredentialsModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetCredentials extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetCredentialsList";
    public static final String USERS_KEY = "Users";
    public static final String AGENT_TYPE_KEY = "AgentType";

    /**
     * The agent types go into the request as one array under AgentType, so several types can be
     * asked for in a single call.
     */
    public GetCredentials(String[] agentTypes) {
        addRequestData(AGENT_TYPE_KEY, agentTypes);
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node, not null, when Users is absent, so the lookup does not throw.
        CredentialsModel.save(JsonUtils.getListData(data.path(USERS_KEY), Credentials.class));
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
