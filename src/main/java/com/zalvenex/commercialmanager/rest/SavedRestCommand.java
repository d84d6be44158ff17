/*
 * ORMLite row for a queued command: the command's class name plus its field and file maps, stored
 * as serialized blobs, with a generated id that identifies the row for deletion.
 */
package com.zalvenex.commercialmanager.rest;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.HashMap;

public class SavedRestCommand implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String className;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Serializable requestData;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Serializable filesRequestData;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows read from the table.
     */
    public SavedRestCommand(){

    }

    public SavedRestCommand(RestCommand restCommand){
        className = restCommand.getClass().getName();
        requestData = restCommand.getRequestData();
        filesRequestData = restCommand.getFilesRequestData();
    }

    /**
     * Unchecked cast of the deserialized blob back to the map type it was stored as.
     */
    public HashMap<String, String> getRequestData() {
        return (HashMap<String, String>) requestData;
    }

    public HashMap<String, String> getFilesRequestData() {
        return (HashMap<String, String>) filesRequestData;
    }

    public String getClassName() {
        return className;
    }
}
