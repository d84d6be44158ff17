/*
 * Builds an authorized request that marks a message as read by sending its ID, the current time
 * and the current user's token. The server answer is ignored. The command can be rebuilt from a
 * saved command and is usable offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.io.IOException;

/**
 * set messages read status
 */

public class SetMessageStatus extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetMessageStatus";
    public static final String MESSAGE_ID_KEY = "messageId";
    public static final String CREATED_AT = "CreatedAt";
    public static final String DRIVER_ID_KEY = "DriverId";

    public SetMessageStatus(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public SetMessageStatus(final Message message){
        addRequestData(MESSAGE_ID_KEY, message.getMessageId());
        // The read time recorded is the moment the command is built.
        addRequestData(CREATED_AT, OldTimeUtils.getCurrentTimeStampString());
        // DriverId is the token of the user held by UserModel, not a field of the message.
        addRequestData(DRIVER_ID_KEY, UserModel.getUser().getToken());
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
