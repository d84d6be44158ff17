/*
 * Fetches the bin types with an authorized request. It stores the list under BinTypes as BinType
 * items and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.BinType;
import com.zalvenex.commercialmanager.models.BinTypesModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetBinTypes extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetBinTypes";
    public static final String BIN_TYPES_KEY = "BinTypes";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node, not null, for an absent key, so this lookup does not throw
        // when BinTypes is absent.
        BinTypesModel.save(JsonUtils.getListData(data.path(BIN_TYPES_KEY), BinType.class));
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
