/*
 * Fetches the bin orders with an authorized request. It stores the list under BinOrders as NewBin
 * items and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.NewBin;
import com.zalvenex.commercialmanager.models.BinOrdersModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetBinOrders extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetBinOrders";
    public static final String BIN_TYPES_KEY = "BinOrders";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node, not null, for an absent BinOrders key. Despite its name,
        // BIN_TYPES_KEY holds "BinOrders" here.
        BinOrdersModel.save(JsonUtils.getListData(data.path(BIN_TYPES_KEY), NewBin.class));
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
