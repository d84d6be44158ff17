/*
 * Handles ad-hoc job messages for the current user's route. It turns the jobs array in the message
 * data into one customer task and a list of bins, saves them in place of that customer's stored
 * task and bins, and opens AdHocActivity with the combined ad-hoc task. The constructor reads the
 * user's route id to build the routing key, so a user must exist when the subscriber is created.
 * Any exception during parsing, saving or starting the activity is caught and printed, and every
 * step after the failing one is skipped.
 */
package com.zalvenex.commercialmanager.amqp.subscribets;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.JsonElement;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.activities.AdHocActivity;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.AdHocModel;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.models.UserModel;

import java.util.ArrayList;

public class AdHockSubscriber extends BaseSubscriber {
    private static final String EXCHANGE = "wis.direct";
    private static final String ROUTING_KEY = "routes.";
    /**
     * Consumer compares this against the message's AMQP type property.
     */
    private static final String ADHOCK_TASK_TYPE = "NewAdhoc";

    /**
     * AdHocActivity's side should read the extra through this constant rather than retyping the
     * key.
     */
    public static final String COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA = " COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA";

    public AdHockSubscriber() {
        // The routing key is the prefix plus the route id; for example, route 12 gives routes.12.
        super(EXCHANGE, ROUTING_KEY + UserModel.getUser().getRouteId());
    }

    @Override
    public void onNewDataMessage(JsonElement dataElement, JsonNode dataNode) {
        Context context = Commercial.getInstance();
        // One task, one ad-hoc task and one bin list are shared across all jobs, so each job
        // overwrites the previous job's task fields while the bins from every job pile up in the
        // same list.
        CommercialAdHocTask commercialAdHocTask = new CommercialAdHocTask();
        CommercialTask task = new CommercialTask();
        ArrayList<Bin> bins = new ArrayList<>();

        try {
            // path returns a missing node instead of null, so an absent jobs key skips the loop
            // and the save and activity steps still run with the unfilled task.
            JsonNode jobs = dataNode.path("jobs");

            if (jobs.isArray()) {
                for (JsonNode job : jobs) {

                    // get and findValue return null for an absent field, so any missing key throws
                    // NullPointerException and ends handling in the catch. findValue also searches
                    // child nodes, so a field of the same name inside tasks can be picked up.
                    task.setCustomer(job.get("Customer").asText())
                            .setCustomerName(job.findValue("CustomerName").asText())
                            .setCustomerId(job.findValue("CustomerID").asInt())
                            .setAddress1(job.findValue("AddressLine1").asText())
                            .setAddress2(job.findValue("AddressLine2").asText())
                            .setPhoneNumber(job.findValue("Phone").asText())
                            .setNote(job.findValue("Note").asText())
                            .setDate(job.findValue("Date").asText())
                            .setCollectionDate(job.findValue("LastCollectionDate").asText())
                            .setPictureRequirement(job.findValue("PictureRequired").asInt())
                            .setSignatureRequirement(job.findValue("SignatureRequired").asInt())
                            .setCallInAdvance(job.findValue("CallInAdvance").asInt())
                            .setKeyRequired(job.findValue("KeyRequired").asInt())
                            .setGateCode(job.findValue("GateCode").asText())
                            .setSpecialInstructions(job.findValue("SpecialInstructions").asText())
                            .setLat(job.findValue("Lat").asText())
                            .setLng(job.findValue("Lng").asText())
                            .setTaskAdhoc(job.findValue("IsAdhoc").asInt() == 1)
                            .setTaskOverdue(job.findValue("IsOverdue").asInt() == 1)
                            .setAdHocState(job.findValue("AdhocStatus").asInt());

                    JsonNode tasks = job.path("tasks");
                    if (tasks.isArray()) {
                        for (JsonNode jobTask : tasks) {
                            Bin bin = new Bin();
                            // The chip code is upper-cased before it is stored.
                            bin.setChipCode(jobTask.findValue("ChipCode").asText().toUpperCase())
                                    .setBinTaskId(jobTask.findValue("BinTaskID").asInt())
                                    .setCustomerId(jobTask.findValue("CustomerId").asInt())
                                    .setWasteType(jobTask.findValue("WasteType").asText())
                                    .setBinType(jobTask.findValue("BinType").asText())
                                    .setDaysToInspection("")
                                    .setJobId(jobTask.findValue("JobID").asInt())
                                    .setTaskDate(jobTask.findValue("TaskDate").asText())
                                    .setOverdue(jobTask.findValue("IsOverdue").asInt() == 1)
                                    .setAdHoc(jobTask.findValue("IsAdhoc").asInt() == 1)
                                    .setBinTaskPosition(jobTask.findValue("BinTaskPosition").asInt())
                                    .setAdHocState(jobTask.findValue("AdhocStatus").asInt())
                                    .setForRoute(UserModel.getUser().getRouteId());

                            // Each bin overwrites the job-level ad-hoc flag, so the last bin
                            // decides it. The overdue flag is only ever set to true here, so a
                            // single overdue bin marks the task overdue.
                            task.setTaskAdhoc(bin.isAdHoc());
                            if (bin.isOverdue()) {
                                task.setTaskOverdue(bin.isOverdue());
                            }

                            bins.add(bin);
                            // The id list is rebuilt from every bin collected so far after each
                            // bin, so after the loop it reflects all bins. A job with no tasks
                            // leaves the ids and customer id of the ad-hoc task unset.
                            commercialAdHocTask.setBinTaskIds(AdHocModel.getTaskJobIds(bins));
                            commercialAdHocTask.setCustomerId(task.getCustomerId());
                        }
                    }
                }
            }

            commercialAdHocTask.setCommercialTask(task);
            commercialAdHocTask.setBins(bins);
            // The task and bins stored for this customer id are removed before the new ones are
            // saved.
            TasksModel.deleteTaskById(task.getCustomerId());
            TasksModel.save(task);
            BinsModel.removeBinsByCustomerId(task.getCustomerId());
            BinsModel.saveCustomerBins(bins, task.getCustomerId());

            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, and here the context is Commercial.getInstance().
            context.startActivity((new Intent(context, AdHocActivity.class))
                    .putExtra(COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA, commercialAdHocTask)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getType() {
        return ADHOCK_TASK_TYPE;
    }
}
