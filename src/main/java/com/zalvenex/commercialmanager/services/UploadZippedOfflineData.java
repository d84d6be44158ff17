/*
 * Runs as queued background work. It loads the saved SetGpsData requests, gathers their request
 * data maps into one JSON array, compresses that under the name SetGpsData.json and posts it. Only
 * the requests loaded at the start are removed, and only on success, so requests saved during the
 * upload stay queued for the next run; on failure all of them stay.
 */
package com.zalvenex.commercialmanager.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.rest.ResponseHandler;
import com.zalvenex.commercialmanager.rest.SaveRestCommandModel;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.rest.SendHttpRequest;
import com.zalvenex.commercialmanager.rest.commands.UploadOfflineData;
import com.zalvenex.commercialmanager.utils.FileSystemUtils;
import com.zalvenex.commercialmanager.utils.JsonUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends the queued SetGpsData requests in one zipped file (UploadOfflineData)
 * and removes them from the queue once the server has them.
 */
public class UploadZippedOfflineData extends JobIntentService {

    /**
     * enqueueWork expects the same job id every time work is queued for this service class.
     */
    private static final int JOB_ID = 453;
    private static final String OFFLINE_DATA_FILE_NAME = "SetGpsData.json";

    public static void start(Context context) {
        enqueueWork(context, UploadZippedOfflineData.class, JOB_ID, new Intent(context, UploadZippedOfflineData.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        final List<SavedRestCommand> gpsDataRequests = SaveRestCommandModel.loadSetGpsDataRequests();
        // When nothing is queued, no request is sent.
        if (gpsDataRequests.isEmpty()) {
            return;
        }

        List<HashMap<String, String>> requestsData = new ArrayList<>();
        for (SavedRestCommand gpsDataRequest : gpsDataRequests) {
            requestsData.add(gpsDataRequest.getRequestData());
        }

        byte[] zippedData;
        try {
            byte[] data = JsonUtils.toJsonArray(requestsData).getBytes(StandardCharsets.UTF_8);
            zippedData = FileSystemUtils.compress(data, OFFLINE_DATA_FILE_NAME);
        } catch (JsonProcessingException e) {
            Log.e("Unable to serialize the offline data", e);
            // A serialization error leaves the queue as it is and ends this run.
            return;
        }

        // onHandleWork already runs on a background thread, so a synchronous post does not block
        // the UI.
        SendHttpRequest.postSync(new UploadOfflineData(zippedData), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JsonNode root, JsonNode data) {
                // Removes the list captured at load time rather than querying the queue again.
                SaveRestCommandModel.remove(gpsDataRequests);
                Log.i("Offline data uploaded: %d requests", gpsDataRequests.size());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("Unable to upload the offline data: %d %s", statusCode, message);
            }
        });
    }
}
