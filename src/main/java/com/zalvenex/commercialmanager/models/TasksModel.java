/*
 * Static facade over the task DAO from the shared database helper. Each method forwards its
 * arguments and returns the DAO's result, with no checks or error handling of its own. Lookups,
 * status changes, the signature path and deletion all take a customer id as the key.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class TasksModel {
    public static void save(CommercialTask task) {
        HelperFactory.getHelper().getTaskDao().save(task);
    }

    public static void saveList(List<CommercialTask> list) {
        HelperFactory.getHelper().getTaskDao().save(list);
    }

    public static List<CommercialTask> getAllTasksListFromDB() {
        return HelperFactory.getHelper().getTaskDao().getAllTasksListFromDB();
    }

    /**
     * The completion flag is passed to the DAO, which does the filtering.
     */
    public static List<CommercialTask> getNeededTasksListFromDB(boolean isComplete) {
        return HelperFactory.getHelper().getTaskDao().getNeededTasksListFromDB(isComplete);
    }

    /**
     * AdHocModel.getActionRequiredTasks uses this list and pairs each task with its customer's
     * bins.
     */
    public static List<CommercialTask> getAdHocActonRequiredTasks() {
        return HelperFactory.getHelper().getTaskDao().getAdHocActonRequiredTasks();
    }

    public static List<CommercialTask> getSearchTasksByMatching(String searchString) {
        return HelperFactory.getHelper().getTaskDao().getSearchTasksByMatching(searchString);
    }

    /**
     * AdHocModel treats a null return as no task for that customer and returns an empty list.
     */
    public static CommercialTask getTaskFromDB(int customerId) {
        return HelperFactory.getHelper().getTaskDao().getTaskFromDB(customerId);
    }

    public static String getSignaturePathByCustomerId(int customerId) {
        return HelperFactory.getHelper().getTaskDao().getSignaturePathByCustomerId(customerId);
    }

    /**
     * Unlike setTaskDeclined, this hands the DAO's int result back to the caller.
     */
    public static int setTaskAccepted(int customerId) {
        return HelperFactory.getHelper().getTaskDao().setTaskAccepted(customerId);
    }

    public static void setTaskDeclined(int customerId) {
        HelperFactory.getHelper().getTaskDao().setTaskDeclined(customerId);
    }

    public static void updateCleaningInformation(CommercialTask task, boolean isNeedToClean) {
        HelperFactory.getHelper().getTaskDao().updateCleaningInformation(task, isNeedToClean);
    }

    public static void updateCompleteStatus(int customerId, boolean isComplete) {
        HelperFactory.getHelper().getTaskDao().updateCompleteStatus(customerId, isComplete);
    }

    public static void updateOverdue(int customerId, boolean isOverdue) {
        HelperFactory.getHelper().getTaskDao().updateOverdue(customerId, isOverdue);
    }

    public static void updateSignature(int customerId, String pathToSignature) {
        HelperFactory.getHelper().getTaskDao().updateSignatureByCustomer(customerId, pathToSignature);
    }

    /**
     * The parameter is a customer id, the same key used by the other task methods.
     */
    public static void deleteTaskById(int customerId){
        HelperFactory.getHelper().getTaskDao().deleteTask(customerId);
    }

    public static void clearTaskListTable() {
        HelperFactory.getHelper().getTaskDao().clearTaskListTable();
    }
}
