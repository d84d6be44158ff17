/*
 * Builds an authorized request that uploads a batch of GPS points as one JSON array string, tagged
 * with the current user's truck number and token and the time the command is built. The response
 * is ignored. The command can be rebuilt from a saved command and is usable offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.GpsPoint;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.IOException;
import java.util.List;

public class SetGpsData extends AuthorizedRestCommand {
    public static final String REQUEST_NAME = "SetGpsData";
    public static final String TRUCK_NUMBER_KEY = "truckNumber";
    public static final String COORDS_KEY = "coords";
    public static final String CREATED_AT_KEY = "CreatedAt";
    public static final String DRIVER_ID_KEY = "DriverId";

    public SetGpsData(SavedRestCommand restCommand) {
        super(restCommand);
    }

    public SetGpsData(List<GpsPoint> gpsPoints) {
        // Both the truck number here and the DriverId token on the next line come from the single
        // user held by UserModel.
        addRequestData(TRUCK_NUMBER_KEY, UserModel.getUser().getTruckNumber());
        addRequestData(DRIVER_ID_KEY, UserModel.getUser().getToken());
        addRequestData(CREATED_AT_KEY, OldTimeUtils.getCurrentTimeStampString());
        try {
            // Serializes the whole list in one call, so the points travel as a single string
            // field.
            final String jsonArray = JsonUtils.toJsonArray(gpsPoints);
            Log.i(jsonArray);
            addRequestData(COORDS_KEY, jsonArray);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {

    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }
}
