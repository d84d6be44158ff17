/*
 * Fetches the driver routes with an authorized request. It stores the Routes list as Route items
 * and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.models.RoutesModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetDriverRoutes extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetDriverRoutes";
    public static final String ROUTES_KEY = "Routes";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node, not null, for an absent Routes key, so this lookup does not
        // throw.
        RoutesModel.save(JsonUtils.getListData(data.path(ROUTES_KEY), Route.class));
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
