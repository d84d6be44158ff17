/*
 * Builds an authorized request that sends a new message from the driver, with a subject, body,
 * current time, the current user's token and at most one photo. Once the response data is handled,
 * the attached photo file is deleted. The command can be rebuilt from a saved command and is
 * usable offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.utils.FileSystemUtils;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Send new message to the server
 */

public class SetNewMessage extends AuthorizedRestCommand {
    public static final String REQUEST_NAME = "SetNewMessage";
    public static final String MESSAGE_BODY_KEY = "messageBody";
    public static final String CREATED_AT_KEY = "CreatedAt";
    public static final String DRIVER_ID_KEY = "DriverId";
    public static final String IMAGE_KEY = "Image";
    public static final String MESSAGE_SUBJECT_KEY = "messageSubject";

    public SetNewMessage(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public SetNewMessage(final Message message) {
        // Unlike a reply, a new message carries a subject and no message ID.
        addRequestData(MESSAGE_SUBJECT_KEY, message.getMessageSubject());
        addRequestData(MESSAGE_BODY_KEY, message.getMessageBody());
        addRequestData(CREATED_AT_KEY, OldTimeUtils.getCurrentTimeStampString());
        addRequestData(DRIVER_ID_KEY, UserModel.getUser().getToken());
        // Only the first photo path is attached, and the other paths in the list are not sent.
        if (!message.getPhotosPathList().isEmpty()) addFile(IMAGE_KEY, message.getPhotosPathList().get(0));
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {
        // Removes the attached photo file, if one was added.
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
