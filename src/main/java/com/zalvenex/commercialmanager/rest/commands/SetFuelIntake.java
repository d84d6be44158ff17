/*
 * Builds an authorized request that records a fuel intake for a truck, taking the truck number,
 * fuel amount, odometer reading and time from a FuelIntakeData. The server answer is ignored. The
 * command can be rebuilt from a saved command and used offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.FuelIntakeData;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;

import java.io.IOException;

public class SetFuelIntake extends AuthorizedRestCommand {
    public static final String REQUEST_NAME = "SetFuelIntake";
    public static final String TRUCK_NUMBER_KEY = "truckNumber";
    public static final String FUEL_KEY = "fuel";
    /**
     * DISTANCE_KEW sends the distance value under the "odometer" field.
     */
    public static final String DISTANCE_KEW = "odometer";
    public static final String CREATED_AT_KEY = "CreatedAt";

    public SetFuelIntake(SavedRestCommand restCommand){
        super(restCommand);
    }

    public SetFuelIntake(FuelIntakeData fuelIntakeData) {
        addRequestData(TRUCK_NUMBER_KEY, fuelIntakeData.getTruckNumber());
        addRequestData(FUEL_KEY, fuelIntakeData.getFuelIntakeValue());
        addRequestData(DISTANCE_KEW, fuelIntakeData.getDistance());
        // Unlike the other commands here, CreatedAt comes from the data object's own timestamp
        // rather than the current time.
        addRequestData(CREATED_AT_KEY, fuelIntakeData.getTimestamp());
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {
        //all ok
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode(){
        return true;
    }
}
