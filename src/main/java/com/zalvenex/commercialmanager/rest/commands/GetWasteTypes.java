/*
 * Fetches the waste types with an authorized request. It stores the WasteTypes list as WasteType
 * items and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.WasteType;
import com.zalvenex.commercialmanager.models.WasteTypesModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetWasteTypes extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetWasteTypes";
    public static final String WASTE_TYPES_KEY = "WasteTypes";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node, not null, for an absent key, so this lookup does not throw.
        WasteTypesModel.save(JsonUtils.getListData(data.path(WASTE_TYPES_KEY), WasteType.class));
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
