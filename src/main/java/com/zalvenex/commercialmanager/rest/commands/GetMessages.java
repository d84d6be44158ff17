/*
 * Polls for messages with an authorized request. When the response holds at least one message, it
 * saves the messages, plays the new-message sound and sends a local broadcast so that listeners
 * can refresh their lists. An empty poll changes nothing.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.models.MessagesModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetMessages extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetMessages";
    public static final String MESSAGES_KEY = "Messages";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {

        List<Message> messages = JsonUtils.getListData(data.path(MESSAGES_KEY), Message.class);

        // Saving, the sound and the broadcast all happen only for a non-empty list, so a poll that
        // returns no messages stays silent and sends no broadcast.
        if (!messages.isEmpty()) {
            MessagesModel.save(messages);
            playSongAndRefreshList(context);
        }
    }

    private void playSongAndRefreshList(Context context) {
        playNewMessageReceivedMessage();
        // The intent goes through LocalBroadcastManager, so only receivers registered in this app
        // process get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("sunriseinnovations.WIS.MESSAGE.BROADCAST"));
    }

    private void playNewMessageReceivedMessage() {
        Commercial.getInstance().getSoundPlayer().playNewMessageSound();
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
