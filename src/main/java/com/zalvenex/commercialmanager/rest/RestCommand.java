/*
 * Base for a server request. Subclasses supply a request name, parse the response and say whether
 * the request may be queued offline, while this class collects form fields and file attachments,
 * builds the multipart parameters and URL, and records the outcome. The status code and error
 * message set on failure feed the broadcast intents that report start, success or error under an
 * action equal to the request name. The class is Serializable so a command can travel as an Intent
 * extra, and its field and file maps can be stored and handed back through the SavedRestCommand
 * constructor.
 */
package com.zalvenex.commercialmanager.rest;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.loopj.android.http.RequestParams;
import com.zalvenex.commercialmanager.config.PropertiesManager;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class RestCommand implements Serializable {

    public static final String TIMESTAMP_KEY = "timeStamp";
    public static final String CHECKSUM_KEY = "Checksum";
    public static final String SESSION_KEY = "sessionKey";
    public static final String DATA_KEY = "data";
    public static final String STATUS_EXTRA = "STATUS_EXTRA";
    /**
     * These are the values of STATUS_EXTRA in the broadcast intents: 2 when sending starts, 0 on
     * success and 1 on error.
     */
    public static final int REST_SEND_STARTED_STATUS = 2;
    public static final int REST_SUCCESS_STATUS = 0;
    public static final int REST_ERROR_STATUS = 1;
    public static final String ERROR_CODE_EXTRA = "ERROR_CODE_EXTRA";
    public static final String ERROR_MESSAGE_EXTRA = "ERROR_MESSAGE_EXTRA";

    public static final boolean AVAILABLE = true;
    public static final boolean NOT_AVAILABLE = false;

    /**
     * Plain form fields; together with filesRequestData this is the part of a command that is
     * stored, while byteArrayRequestData lives only in memory.
     */
    private HashMap<String, String> requestData = new HashMap<>();
    private HashMap<String, String> filesRequestData = new HashMap<>();
    private HashMap<String, byte[]> byteArrayRequestData = new HashMap<>();
    private int statusCode;
    private String errorMessage;
    /**
     * True for commands rebuilt from storage, so onServerError does not queue a failed resend a
     * second time.
     */
    protected boolean isAlreadySaved = false;

    public RestCommand() {
    }

    public RestCommand(SavedRestCommand serializedRestCommand) {
        this.requestData = serializedRestCommand.getRequestData();
        this.filesRequestData = serializedRestCommand.getFilesRequestData();
        isAlreadySaved = true;
    }

    protected void addRequestData(String key, String val) {
        requestData.put(key, val);
    }

    /**
     * Expands an array into indexed keys: for example, key "ids" with {"a","b"} gives "ids[0]"="a"
     * and "ids[1]"="b". An empty array adds nothing.
     */
    protected void addRequestData(String key, String[] val) {
        for (int i = 0; i < val.length; i++) {
            requestData.put(createKey(key, i), val[i]);
        }
    }

    private String createKey(String name, int index) {
        return name + "[" + String.valueOf(index) + "]";
    }

    protected void addRequestData(String key, int val) {
        requestData.put(key, String.valueOf(val));
    }

    protected void addRequestData(String key, boolean val) {
        requestData.put(key, String.valueOf(val));
    }

    protected String getRequestDataByKey(String key) {
        return requestData.get(key);
    }

    protected void addFile(String key, String val) {
        filesRequestData.put(key, val);
    }

    protected void addFile(String key, byte[] val) {
        byteArrayRequestData.put(key, val);
    }

    protected String getFilePath(String key) {
        return filesRequestData.get(key);
    }

    public HashMap<String, String> getRequestData() {
        return requestData;
    }

    public HashMap<String, String> getFilesRequestData() {
        return filesRequestData;
    }

    public abstract String getRequestName();

    public abstract void parseDataNode(Context context, JsonNode dataNode) throws IOException;

    /**
     * Records the failure for getErrorIntent. Offline-capable commands that are not yet stored are
     * persisted so they can be resent later.
     */
    public void onServerError(int status, String errorMessage) {
        setStatusCode(status);
        setErrorMessage(errorMessage);
        if (isAvailableForOfflineMode() && !isAlreadySaved) {
            SaveRestCommandModel.save(this);
        }
    }

    /**
     * Does nothing by default; the service calls it before parseDataNode, so subclasses can read
     * fields outside the data node.
     */
    public void parseRootNode(Context context, JsonNode rootNode) throws IOException {
    }

    /**
     * Each file path becomes a File part, and paths that do not exist are logged and skipped; each
     * byte array becomes a stream part.
     */
    public RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams(requestData);
        for (Map.Entry<String, String> entry : filesRequestData.entrySet()) {
            try {
                requestParams.put(entry.getKey(), new File(entry.getValue()));
            } catch (FileNotFoundException e) {
                Log.e("File doesn't exist");
            }
        }
        for (Map.Entry<String, byte[]> entry : byteArrayRequestData.entrySet()) {
            requestParams.put(entry.getKey(), new ByteArrayInputStream(entry.getValue()));
        }
        return requestParams;
    }

    /**
     * Joins the base URL, server path and app name exactly as they are, inserting a single '/'
     * only before the request name.
     */
    public String getUrl() {
        return RestUrlProvider.getRestUrl() +
                PropertiesManager.getInstance().getRestServerPath() +
                PropertiesManager.getInstance().getAppName() + '/' + getRequestName();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public abstract boolean isAvailableForOfflineMode();

    public Intent getStartIntent() {
        Intent intent = new Intent(getRequestName());
        intent.putExtra(STATUS_EXTRA, REST_SEND_STARTED_STATUS);
        return intent;
    }

    public Intent getSuccessIntent() {
        Intent intent = new Intent(getRequestName());
        intent.putExtra(STATUS_EXTRA, REST_SUCCESS_STATUS);
        return intent;
    }

    /**
     * The status code defaults to 0 and the message to null until onServerError or setStatusCode
     * sets them.
     */
    public Intent getErrorIntent() {
        Intent intent = new Intent(getRequestName());
        intent.putExtra(STATUS_EXTRA, REST_ERROR_STATUS);
        intent.putExtra(ERROR_CODE_EXTRA, statusCode);
        intent.putExtra(ERROR_MESSAGE_EXTRA, errorMessage);
        return intent;
    }
}
