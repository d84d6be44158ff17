/*
 * Background worker that sends queued commands one at a time: either a single command from an
 * intent, or a chain of stored commands. It turns the outcomes into local broadcasts. Requests go
 * through SendHttpRequest.postSync, whose synchronous client runs the handler callbacks before it
 * returns, so the callbacks read the restCommand and savedRestCommand fields set just before the
 * call. In chain mode, onFinish removes the head of the list and sends the next command until the
 * list is empty. A 401 response triggers a new session-key request instead of a broadcast.
 */
package com.zalvenex.commercialmanager.rest;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class RestIntentService extends JobIntentService {

    /**
     * JobIntentService ties queued work to this job id, which must stay fixed and unique to this
     * service.
     */
    private static final int JOB_ID = 452;

    private RestCommand restCommand;
    private SavedRestCommand savedRestCommand = null;
    private List<SavedRestCommand> savedRestCommands;
    /**
     * Decides what onFinish does: continue the stored chain, or broadcast success or error.
     */
    private boolean isSendingSavedData = false;

    private ResponseHandler httpResponseHandler = new ResponseHandler() {

        @Override
        public void onStart() {
            sendStartNotification();
        }

        @Override
        public void onRetry(int retryNo) {
            super.onRetry(retryNo);
        }

        @Override
        public void onSuccess(int statusCode, JsonNode rootNode, JsonNode dataNode) {
            handleIncomingData(statusCode, rootNode, dataNode);
        }

        @Override
        public void onFailure(int statusCode, String errorMessage) {
            restCommand.onServerError(statusCode, errorMessage);
        }

        // A 401 always leads to a session-key request; in chain mode this also ends the chain.
        // Otherwise chain mode moves on with no broadcast, and a single command broadcasts success
        // only for status 200.
        @Override
        public void onFinish() {
            if (restCommand.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                getSessionKey();
            } else if (isSendingSavedData) {
                handleNextSavedRestCommand();
            } else {
                if (restCommand.getStatusCode() != HttpURLConnection.HTTP_OK) {
                    sendErrorNotification();
                } else {
                    sendSucceedNotification();
                }
            }
        }
    };

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase(RestCommands.SEND_REST_COMMAND_ACTION)) {
            isSendingSavedData = false;
            sendRestCommand(intent);
        } else if (action.equalsIgnoreCase(RestCommands.SEND_SAVED_REST_COMMAND)) {
            isSendingSavedData = true;
            savedRestCommands = SaveRestCommandModel.loadRequestsExceptSetGpsData();
            sendSavedRestCommand();
        }
    }

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, RestIntentService.class, JOB_ID, intent);
    }

    private void sendRestCommand(Intent intent) {
        savedRestCommand = null;
        restCommand = (RestCommand) intent.getSerializableExtra(RestCommands.COMMAND_EXTRA);
        SendHttpRequest.postSync(restCommand, httpResponseHandler);
    }

    /**
     * Sends the head of the list without removing it, and an empty list sends nothing. If the
     * command cannot be rebuilt, the failure is logged and skipped, and its stored record stays.
     */
    private void sendSavedRestCommand() {
        try {
            if (!savedRestCommands.isEmpty()) {
                savedRestCommand = savedRestCommands.get(0);
                restCommand = SaveRestCommandModel.buildRestCommand(savedRestCommand);
                SendHttpRequest.postSync(restCommand, httpResponseHandler);
            }
        } catch (Exception e) {
            Log.e("Unable to send saved rest command", e);
            handleNextSavedRestCommand();
        }
    }

    /**
     * When parsing succeeds, a stored command's record is deleted. If parsing throws, the status
     * becomes 1000, so onFinish reports an error and the record is kept.
     */
    private void handleIncomingData(int statusCode, JsonNode rootNode, JsonNode dataNode) {
        try {
            restCommand.setStatusCode(statusCode);
            restCommand.parseRootNode(this, rootNode);
            restCommand.parseDataNode(this, dataNode);
            if (savedRestCommand != null) {
                SaveRestCommandModel.remove(savedRestCommand);
            }
        } catch (IOException e) {
            Log.e("Server response parsing error", e);
            restCommand.onServerError(1000, e.getMessage());
        }
    }

    /**
     * Removes the finished head and sends the next command. The recursion ends when the list is
     * empty, and the catch blocks handle an empty or never-loaded list.
     */
    private void handleNextSavedRestCommand() {
        try {
            savedRestCommands.remove(0);
            sendSavedRestCommand();
        } catch (IndexOutOfBoundsException e) {
            Log.d("SavedRestCommands list is empty", e);
        } catch (NullPointerException e) {
            Log.e("SavedRestCommands list doesn't exist", e);
        }
    }

    private void sendStartNotification() {
        LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(restCommand.getStartIntent());
    }

    private void sendSucceedNotification() {
        LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(restCommand.getSuccessIntent());
    }

    private void sendErrorNotification() {
        LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(restCommand.getErrorIntent());
    }

    private void getSessionKey() {
        RestCommands.getSessionKey(this);
    }
}
