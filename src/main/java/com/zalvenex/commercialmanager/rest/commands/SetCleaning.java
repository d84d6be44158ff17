/*
 * Builds an authorized REST request that reports a commercial task's cleaning result, either from
 * a live task or from a saved command handed to the base class. The task constructor fills the
 * form fields and attaches up to two photos as files. parseDataNode then deletes those attached
 * files, and the command reports itself as available in offline mode.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.utils.FileSystemUtils;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Sends the cleaning result of a commercial task to the server.
 */
public class SetCleaning extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetCleaning";
    public static final String CREATED_AT = "CreatedAt";
    public static final String CUSTOMER_ID = "CustomerID";
    public static final String ROUTE_ID = "RouteId";
    public static final String WEIGHT = "Weight";
    public static final String LAT = "Lat";
    public static final String LNG = "Lng";
    public static final String CLEAN_STATUS = "CleanStatus";
    public static final String BEFORE_CLEANING_IMAGE = "BeforeImage";
    public static final String AFTER_CLEANING_IMAGE = "AfterImage";

    /**
     * Rebuilds the command from a stored SavedRestCommand and leaves the request data to the base
     * class.
     */
    public SetCleaning(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public SetCleaning(final CommercialTask cleaningTask) {
        // CreatedAt is the moment the command is built, not a time stored on the task.
        addRequestData(CREATED_AT, OldTimeUtils.getCurrentTimeStampString());
        addRequestData(CUSTOMER_ID, cleaningTask.getCustomerId());
        addRequestData(ROUTE_ID, cleaningTask.getForRoute());
        addRequestData(WEIGHT, cleaningTask.getWeight());
        // The coordinates are turned into strings with String.valueOf before they are added.
        addRequestData(LAT, String.valueOf(cleaningTask.getLat()));
        addRequestData(LNG, String.valueOf(cleaningTask.getLng()));
        addRequestData(CLEAN_STATUS, cleaningTask.getCleanStatus());
        // Each photo is attached only when its path is non-empty, so a task with neither photo
        // sends only the form fields.
        if (!cleaningTask.getPhotoPathBeforeCleaning().isEmpty())
            addFile(BEFORE_CLEANING_IMAGE, cleaningTask.getPhotoPathBeforeCleaning());
        if (!cleaningTask.getPhotoPathAfterCleaning().isEmpty())
            addFile(AFTER_CLEANING_IMAGE, cleaningTask.getPhotoPathAfterCleaning());
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {
        // Deletes every attached file once the response data is handled; the map's values are
        // copied into a new list before being passed on.
        FileSystemUtils.deleteFiles(new ArrayList<>(getFilesRequestData().values()));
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
