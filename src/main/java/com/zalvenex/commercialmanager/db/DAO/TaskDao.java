/*
 * Stores CommercialTask rows through OrmLite and looks them up, and patches single columns, by the
 * CustomerID column rather than by the Integer id. Most methods catch the SQL error, log it, call
 * createTableIfNeed so that a missing table exists for the next call, and return a fallback such
 * as null, an empty list, "", -1 or false. getNeededTasksListFromDB filters by the current user's
 * route id from UserModel. clearTaskListTable drops and recreates the table, discarding every
 * stored task.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Dao class for operations on Task table
 *
 */

public class TaskDao extends BaseDaoImpl<CommercialTask, Integer> {

    /**
     * Constructor
     * @param connectionSource - connectionSource
     * @param dataClass - dataClass
     * @throws SQLException - on database error
     */
    public TaskDao(ConnectionSource connectionSource, Class<CommercialTask> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }


    /**
     * Create or update task in local data base
     * @param task - task to pass
     */
    public void save(CommercialTask task) {
        // A null task is ignored with no log. createOrUpdate updates the row if its id already
        // exists, and inserts it otherwise.
        if(task!=null) {
            try {
                createOrUpdate(task);
            } catch (SQLException e) {
                Log.e(e);
                createTableIfNeed();
            }
        }
    }

    /**
     * Save tasks in one batch
     * @param tasks - tasks list
     */
    public void save(final List<CommercialTask> tasks)
    {
        try {
            // callBatchTasks runs all the inserts as one batch instead of committing each row on
            // its own. It uses create, not createOrUpdate, so an id that already exists throws and
            // skips the remaining inserts. A null list throws inside call, and both cases are
            // caught below.
            callBatchTasks(new Callable<Void>() {
                                      @Override
                                      public Void call() throws Exception {
                                          for (CommercialTask task :tasks) {
                                              create(task);
                                          }
                                          return null;
                                      }
                                  }
            );

        } catch (Exception e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Get all tasks
     * @return list of tasks
     */
    public List<CommercialTask> getAllTasksListFromDB() {
        // Stays null if the query fails, while most other readers here return an empty list, so
        // callers must check for null.
        List<CommercialTask> list = null;
        try {
            list = queryForAll();
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return list;
    }

    /**
     * Query for needed tasks
     * @param status - task status
     * @return list of tasks
     */
    public List<CommercialTask> getNeededTasksListFromDB(boolean status){
        // Four queries append their results in a fixed order: accepted ad-hoc, declined ad-hoc,
        // overdue regular, then on-time regular tasks. Each group is limited to the user's route
        // and sorted by NcdTimestamp ascending. Ad-hoc tasks with any other status, such as action
        // required, never appear. If a later query fails, the rows from earlier groups are still
        // returned.
        List<CommercialTask> list = new ArrayList<>();
        try {
            QueryBuilder<CommercialTask, Integer> builder = queryBuilder();

            // where() starts a fresh condition on the reused builder, so each group replaces the
            // previous filter. Passing status false, for example, selects the tasks that are not
            // yet completed.
            builder.where().eq("task_completed",status)
                    .and().eq("IsAdhoc", true).and().eq("AdhocStatus", Bin.AD_HOC_ACCEPTED)
                    .and().eq("saved_for_route", UserModel.getUser().getRouteId());

            builder.orderBy("NcdTimestamp", true);

            list.addAll(query(builder.prepare()));
            builder.where().eq("task_completed",status)
                    .and().eq("IsAdhoc", true).and().eq("AdhocStatus", Bin.AD_HOC_DECLINED)
                    .and().eq("saved_for_route", UserModel.getUser().getRouteId());

            builder.orderBy("NcdTimestamp", true);

            list.addAll(query(builder.prepare()));

            builder.where().eq("task_completed",status)
                    .and().eq("IsAdhoc", false).and().eq("IsOverdue", true)
                    .and().eq("saved_for_route", UserModel.getUser().getRouteId());
            builder.orderBy("NcdTimestamp",true);
            list.addAll(query(builder.prepare()));

            builder.where().eq("task_completed",status)
                    .and().eq("IsAdhoc", false).and().eq("IsOverdue", false)
                    .and().eq("saved_for_route", UserModel.getUser().getRouteId());

            builder.orderBy("NcdTimestamp",true);
            list.addAll(query(builder.prepare()));

        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return list;
    }

    /**
     * Get Ad Hoc Action Required Tasks List
     * @return list of tasks
     */
    public List<CommercialTask> getAdHocActonRequiredTasks()
    {
        List<CommercialTask> list;
        try {
            // No route or completion filter here, unlike getNeededTasksListFromDB, so matching
            // tasks from every route are returned.
            QueryBuilder<CommercialTask, Integer> builder= queryBuilder();
            builder.where()
                    .eq("IsAdhoc", true).and().eq("AdhocStatus", Bin.AD_HOC_ACTION_REQUIRED);
            list = query(builder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            // The list is set to an empty list on failure so that callers never get null from this
            // method.
            list = new ArrayList<>();
            createTableIfNeed();
        }
        return list;
    }

    /**
     * Create query string by pattern
     * @param queryConstraint - entered value
     * @return list of tasks
     */
    public List<CommercialTask> getSearchTasksByMatching(String queryConstraint){
        List<CommercialTask> tasks = new ArrayList<>();
        try {
            QueryBuilder<CommercialTask, Integer> builder = queryBuilder();
            // SelectArg binds the pattern as a parameter instead of splicing it into the SQL. The
            // % on both sides matches the text anywhere in Customer, and any % or _ typed by the
            // user still acts as a wildcard. A null constraint becomes the pattern %null%.
            builder.where().like("Customer", new SelectArg("%"+queryConstraint+"%"));
            tasks=query(builder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return tasks;
    }

    /**
     * get task by ID
     * @param customerID - customer ID
     * @return task
     */
    public CommercialTask getTaskFromDB(int customerID) {
        CommercialTask task = null;
        try {
            QueryBuilder<CommercialTask, Integer> builder = queryBuilder();
            builder.where().eq("CustomerID", customerID);
            // CustomerID is not the id column, so several rows may match; queryForFirst returns
            // only the first, or null if none match.
            task = queryForFirst(builder.prepare());
        } catch (Exception e) {
            Log.e( e);
            createTableIfNeed();
        }
        return task;
    }

    /**
     * Get signature path by ID
     * @param customerId - customer ID
     * @return signature stroke path
     */
    public String getSignaturePathByCustomerId(int customerId){
        try {
            QueryBuilder<CommercialTask, Integer> builder = queryBuilder();
            builder.where().eq("CustomerID", customerId);
            List<CommercialTask> list = query(builder.prepare());
            // Returns the signature of the first matching task, and "" when no task matches or the
            // query fails.
            if(list!=null&&!list.isEmpty()){
                return list.get(0).getSignaturePath();
            }
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return "";
    }

    /**
     * Mark as accepted after Ad Hoc query
     * @param customerID customer ID
     * @return  update status
     */
    public int setTaskAccepted(int customerID) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();
            // Turns the task into an accepted, not-completed ad-hoc task, which moves it into the
            // first group of getNeededTasksListFromDB(false). Returns the number of rows updated:
            // 0 when no task has this customer ID and -1 on a database error.
            updateBuilder.updateColumnValue("IsAdhoc",true)
                    .updateColumnValue("task_completed",false)
                    .updateColumnValue("AdhocStatus", Bin.AD_HOC_ACCEPTED).where().eq("CustomerID", customerID);
            return update(updateBuilder.prepare());

        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return -1;
    }

    /**
     * Mark as declined after Ad Hoc query
     * @param customerID  customer ID
     */
    public void setTaskDeclined(int customerID) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();
            // Unlike setTaskAccepted, this leaves task_completed as it is and returns no count.
            updateBuilder.updateColumnValue("IsAdhoc",true)
                    .updateColumnValue("AdhocStatus", Bin.AD_HOC_DECLINED)
                    .where().eq("CustomerID", customerID);
            update(updateBuilder.prepare());

        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Update data about cleaning before or after that
     * @param task  task with cleaning data
     * @param isBeforeCleaning true to reset the cleaning data
     */
    public void updateCleaningInformation(CommercialTask task,boolean isBeforeCleaning) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();

            // With isBeforeCleaning true, both photo paths become "", the weight 0 and
            // clean_status false, which resets the cleaning data. With false, both paths and the
            // weight are copied from the task and clean_status becomes true. The row is matched by
            // the task's customer ID, so that field must be set.
            updateBuilder.updateColumnValue("photo_path_before_cleaning", isBeforeCleaning?"":task.getPhotoPathBeforeCleaning());
            updateBuilder.updateColumnValue("photo_path_after_cleaning",!isBeforeCleaning?task.getPhotoPathAfterCleaning():"");
            updateBuilder.updateColumnValue("clean_weight",isBeforeCleaning? 0 : task.getWeight());
            updateBuilder.updateColumnValue("clean_status",!isBeforeCleaning);
            updateBuilder.where().eq("CustomerID", task.getCustomerId());
            update(updateBuilder.prepare());

        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }



    /**
     * Update complete status
     * @param customerId - customer ID
     * @param status  complete status
     */
    public void updateCompleteStatus(int customerId, boolean status) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();
            // Updates every row with this customer ID. A completed task drops out of
            // getNeededTasksListFromDB(false) and appears under true instead.
            updateBuilder.updateColumnValue("task_completed",status);
            updateBuilder.where().eq("CustomerID", customerId);
            update(updateBuilder.prepare());

        } catch (SQLException e) {
            Log.e( e);
            createTableIfNeed();
        }
    }

    /**
     * Update overdue status
     * @param customerId  customer ID
     * @param isOverdue overdue status
     */
    public void updateOverdue(int customerId,boolean isOverdue){
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();
            // Decides whether a regular task falls in the overdue or the on-time group of
            // getNeededTasksListFromDB.
            updateBuilder.updateColumnValue("IsOverdue",isOverdue);
            updateBuilder.where().eq("CustomerID", customerId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            Log.e( e);
            createTableIfNeed();
        }
    }


    /**
     * Update signature path
     * @param customerID customer ID
     * @param signature  signature path
     */
    public void updateSignatureByCustomer(int customerID, String signature) {
        try {
            UpdateBuilder<CommercialTask, Integer> updateBuilder = updateBuilder();
            // Overwrites the stored path that getSignaturePathByCustomerId later returns; an empty
            // string is stored as given.
            updateBuilder.updateColumnValue("signature_path", signature);
            updateBuilder.where().eq("CustomerID", customerID);
            update(updateBuilder.prepare());

        } catch (SQLException e) {
            Log.e( e);
            createTableIfNeed();
        }
    }

    /**
     * Clear TaskListTable
     */

    public void clearTaskListTable()
    {
        try {
            // The true flag tells dropTable to ignore errors, so a missing table does not stop the
            // recreate. If createTable fails, the table stays absent until some later failing call
            // runs createTableIfNeed.
            TableUtils.dropTable(connectionSource,CommercialTask.class,true);
            TableUtils.createTable(connectionSource,CommercialTask.class);
        } catch (SQLException e) {
            Log.e( e);
        }
    }

    /**
     * Delete task from DB by ID
     * @param customerID customer ID
     */
    public void deleteTask(int customerID) {
        DeleteBuilder<CommercialTask, Integer> deleteBuilder;
        try {
            // Deletes only after a query confirms a matching row. Both steps match on CustomerID,
            // so all tasks with that ID are removed.
            if(checkIfTaskIsExist(customerID)) {
                deleteBuilder = deleteBuilder();
                deleteBuilder.where().eq("CustomerID", customerID);
                delete(deleteBuilder.prepare());
            }
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Check whether a task with the given customer ID exists
     * @param customerID customer ID
     * @return true if the task exists
     */
    public boolean checkIfTaskIsExist(int customerID){
        try {
            QueryBuilder<CommercialTask, Integer> builder = queryBuilder();
            builder.where().eq("CustomerID", customerID);
            // True as soon as at least one row has this customer ID. A database error is logged
            // and gives false, the same as no match.
            return !query(builder.prepare()).isEmpty();
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return  false;
    }

    /**
     * Recovery used after failed calls: it creates the table only if it is absent, so existing
     * rows are kept. Its own errors are logged and swallowed so that it never throws into the
     * caller's catch block.
     */
    private void createTableIfNeed(){
        try {
            TableUtils.createTableIfNotExists(connectionSource, CommercialTask.class);
        } catch (Exception f) {
            Log.e( f);
        }
    }
}
