/*
 * Sends an accept or reject answer for an ad hoc task. The request carries the status, all of the
 * task's bin task ids and, only when accepting, the execute date. It may run in offline mode and
 * reads nothing from the response.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;

import java.io.IOException;

public class SetAdhocAccept extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetAdhocAccept";

    public static final String STATUS = "Status";
    public static final String JOB_ID = "JobId";
    public static final String EXECUTE_DAY = "ExecuteDate";


    /**
     * Restores a queued command from its saved form instead of building it from a task.
     */
    public SetAdhocAccept(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public SetAdhocAccept(CommercialAdHocTask adhocTask) {
        addRequestData(STATUS, adhocTask.getStatus());
        // The id list is copied into a String array sized to the list, so all of the task's bin
        // task ids go as one JobId array.
        addRequestData(JOB_ID, adhocTask.getBinTaskIds().toArray(new String[adhocTask.getBinTaskIds().size()]));
        // ExecuteDate is added only when the status is true, so a rejection sends just the status
        // and the ids.
        if (adhocTask.getStatus()) {
            addRequestData(EXECUTE_DAY, adhocTask.getExecuteDate());
        }
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }

    /**
     * Left empty because the response carries nothing this command stores.
     */
    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {

    }
}
