/*
 * Fetches the truck list and stores the Trucks array as Truck items. It extends RestCommand rather
 * than AuthorizedRestCommand and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Truck;
import com.zalvenex.commercialmanager.models.TruckModel;
import com.zalvenex.commercialmanager.rest.RestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetTrucks extends RestCommand {

    public static final String REQUEST_NAME = "GetTrucks";
    public static final String TRUCKS_KEY = "Trucks";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node, not null, for an absent Trucks key, so this lookup does not
        // throw.
        TruckModel.save(JsonUtils.getListData(data.path(TRUCKS_KEY), Truck.class));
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
