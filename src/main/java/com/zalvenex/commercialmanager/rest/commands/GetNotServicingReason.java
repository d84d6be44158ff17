/*
 * Fetches the reasons a bin was not serviced with an authorized request. It stores the
 * BinNotServicingReasons list as NotServicingReasons items and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.NotServicingReasons;
import com.zalvenex.commercialmanager.models.NotServicingReasonsModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetNotServicingReason extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetNotServicingReason";
    public static final String NOT_SERV_REASONS = "BinNotServicingReasons";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node, not null, for an absent key, so this lookup does not throw.
        NotServicingReasonsModel.save(JsonUtils.getListData(data.path(NOT_SERV_REASONS), NotServicingReasons.class));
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
