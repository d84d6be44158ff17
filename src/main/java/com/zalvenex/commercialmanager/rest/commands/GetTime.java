/*
 * Fetches the server time value and saves it as a TimeCorrection. It extends RestCommand rather
 * than AuthorizedRestCommand and is not available offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.TimeCorrection;
import com.zalvenex.commercialmanager.models.TimeCorrectionModel;
import com.zalvenex.commercialmanager.rest.RestCommand;

import java.io.IOException;

public class GetTime extends RestCommand {

    public static final String REQUEST_NAME = "GetTime";

    public static final String TIME = "time";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // get returns null if the time field is missing. For a non-numeric value, asInt falls back
        // to 0, which is then saved as is.
        int timeToSet = data.get(TIME).asInt();
        TimeCorrectionModel.saveTimeCorrection(context, new TimeCorrection(timeToSet));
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
