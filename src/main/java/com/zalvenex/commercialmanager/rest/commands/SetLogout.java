/*
 * Builds an authorized logout request that carries the last time log: the user token, the current
 * time, the weight and the ticket ID. The response is ignored. The command can be rebuilt from a
 * saved command and is usable offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.TimeLog;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.io.IOException;

/**
 * Command to logout and send last time log
 */

public class SetLogout extends AuthorizedRestCommand {

    /**
     * The request name is lowercase "logout", unlike the other request names here.
     */
    public static final String REQUEST_NAME = "logout";
    public static final String USER_ID_KEY = "UserId";
    public static final String CREATED_AT_KEY = "CreatedAt";
    public static final String WEIGHT = "Weight";
    public static final String TICKET_ID = "TicketID";

    public SetLogout(final TimeLog timeLog){
        // UserId is filled with the user's token, taken from the time log's user rather than from
        // UserModel.
        addRequestData(USER_ID_KEY, timeLog.getUser().getToken());
        addRequestData(CREATED_AT_KEY, OldTimeUtils.getCurrentTimeStampString());
        addRequestData(WEIGHT, timeLog.getWeight());
        addRequestData(TICKET_ID, timeLog.getTicketId());
    }

    public SetLogout(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {
        //NOP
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
