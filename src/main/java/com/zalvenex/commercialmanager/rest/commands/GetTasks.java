/*
 * Downloads the driver's jobs and their bins with an authorized request, sending the user's token
 * as the driver. Parsing marks the tasks as downloaded and replaces the task table with the jobs.
 * It gathers the bins from every tasks list in the response, alerts when any job arrives, and
 * finally clears the stack chip codes.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.StackChipCodeModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetTasks extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetTasks";
    public static final String JOBE_NODE = "jobs";
    public static final String TASK_NODE = "tasks";
    public static final String DRIVER_NAME = "driver";

    /**
     * Bins collect here across calls on this instance; the code here never clears the list.
     */
    private List<Bin> binList = new ArrayList<>();

    public GetTasks() {
        addRequestData(DRIVER_NAME, UserModel.getUser().getToken());
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {

        // The flag is set before any parsing, so it stays true even when a later step throws.
        Commercial.getInstance().setCommercialTasksDownloaded(true);

        List<CommercialTask> jobs = JsonUtils.getListData(data.path(JOBE_NODE), CommercialTask.class);
        // The table is cleared before the save, so the new list replaces the old jobs, and an
        // empty response leaves the table empty.
        TasksModel.clearTaskListTable();
        TasksModel.saveList(jobs);
        // findValues searches the whole data tree for every field named tasks at any depth, for
        // example one inside each job. All of their bins are merged into one list.
        for (JsonNode node : data.findValues(TASK_NODE)) {
            binList.addAll(JsonUtils.getListData(node, Bin.class));
        }
        if (!binList.isEmpty()) {
            BinsModel.save(binList);
        }
        // The sound and broadcast fire only when at least one job arrived. Unlike GetMessages,
        // this uses context.sendBroadcast, which sends a global broadcast rather than a local one.
        if (!jobs.isEmpty()) {
            playNewCommercialTaskReceived(context);
        }
        // Runs on every parse that gets this far, whatever the counts of jobs and bins.
        StackChipCodeModel.clear();
    }

    private void playNewCommercialTaskReceived(Context context) {
        Commercial.getInstance().getSoundPlayer().playNewCommercialTask();
        context.sendBroadcast(new Intent("sunriseinnovations.WIS.SERVER_DATA.BROADCAST"));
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
