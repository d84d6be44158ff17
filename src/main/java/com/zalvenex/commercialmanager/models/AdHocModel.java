package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds ad-hoc task wrappers, each pairing one customer's task with that customer's bins and
 * their bin task ids.
 */
public class AdHocModel {

    /**
     * Returns bin task ids as strings, in bin order. A null list, or any exception mid-loop, is
     * logged, and the method returns whatever ids were collected so far, possibly none.
     */
    public static ArrayList<String> getTaskJobIds(List<Bin> taskList) throws NullPointerException {
        ArrayList<String> jobList = new ArrayList<>();

        try {
            for (Bin bin : taskList) {
                jobList.add(String.valueOf(bin.getBinTaskId()));
            }
        } catch (Exception e) {
            Log.e(e);
        }
        return jobList;
    }

    public static List<CommercialAdHocTask> getActionRequiredTasks() {
        /*
            This method seek for all required tasks and packs it in to AdHocTask object
            for further info population.
         */
        List<CommercialAdHocTask> adHocTasks = new ArrayList<>();

        //Get all required ad-hoc tasks
        List<CommercialTask> tasks = TasksModel.getAdHocActonRequiredTasks();

        //Pack tasks to ad-hoc tasks with the same information.
        for (CommercialTask task : tasks) {
            // One bin query per task, so the cost grows with the number of action-required tasks.
            List<Bin> tasksBins = BinsModel.getBinByCustomerId(task.getCustomerId());

            CommercialAdHocTask adHocTask = new CommercialAdHocTask();
            adHocTask.setCustomerId(task.getCustomerId());
            adHocTask.setCommercialTask(task);
            adHocTask.setBins(tasksBins);
            adHocTask.setBinTaskIds(getTaskJobIds(tasksBins));

            adHocTasks.add(adHocTask);
        }

        return adHocTasks;
    }

    /**
     * Returns at most one element. The list is empty when the bin's customer has no stored task.
     */
    public static List<CommercialAdHocTask> getActionRequiredTasks(Bin bin) {
        /*
            This method also seek for all required tasks
            but querying task for sqlite database directly by customerId
         */
        List<CommercialAdHocTask> adHocTasks = new ArrayList<>();

        //Get current ad-hoc customer task from sqlite db by customer id
        CommercialTask task = TasksModel.getTaskFromDB(bin.getCustomerId());

        if (task == null) {
            return adHocTasks;
        }

        //Get all needed customers bins from sqlite db
        List<Bin> tasksBins = BinsModel.getBinByCustomerId(task.getCustomerId());

        //Pack tasks to ad-hoc tasks with the same information.
        CommercialAdHocTask adHocTask = new CommercialAdHocTask();
        adHocTask.setCustomerId(task.getCustomerId());
        adHocTask.setCommercialTask(task);
        adHocTask.setBins(tasksBins);
        adHocTask.setBinTaskIds(getTaskJobIds(tasksBins));

        adHocTasks.add(adHocTask);

        return adHocTasks;
    }
}
