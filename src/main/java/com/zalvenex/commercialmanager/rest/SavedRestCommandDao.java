/*
 * ORMLite data access for stored commands. When a write or single delete hits an SQLException, it
 * logs it and creates the table if missing, without retrying the operation. Queries that fail
 * return an empty list, so callers just see nothing to send. Stored GPS commands are told apart
 * from all others by the className column.
 */
package com.zalvenex.commercialmanager.rest;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.rest.commands.SetGpsData;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SavedRestCommandDao extends BaseDaoImpl<SavedRestCommand, Integer> {

    public SavedRestCommandDao(ConnectionSource connectionSource, Class<SavedRestCommand> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Synchronized so concurrent saves on this DAO do not interleave. After a failure the table
     * exists for the next save, but this record is not written.
     */
    public synchronized void save(SavedRestCommand savedRestCommand) {
        try {
            create(savedRestCommand);
        }catch (SQLException e){
            Log.e(e);
            createTableIfNeed();
        }
    }

    public List<SavedRestCommand> load(long limit){
        List<SavedRestCommand> list;
        try {
            QueryBuilder<SavedRestCommand, Integer> queryBuilder = queryBuilder();
            queryBuilder.limit(limit);
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            list = new ArrayList<>();
            createTableIfNeed();
        }
        return list;
    }

    /**
     * NO_LIMIT becomes a null limit, meaning no LIMIT clause. For example, a limit of 30 returns
     * at most 30 rows whose className is not SetGpsData, in whatever order the database returns
     * them.
     */
    public List<SavedRestCommand> loadRequestsExceptSetGpsData(long limit){
        List<SavedRestCommand> list;
        try {
            QueryBuilder<SavedRestCommand, Integer> queryBuilder = queryBuilder();
            Long queryLimit = null;
            if (limit != SaveRestCommandModel.NO_LIMIT){
                queryLimit = limit;
            }
            queryBuilder
                    .limit(queryLimit)
                    .where()
                    .not()
                    .eq("className", SetGpsData.class.getName());
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            Log.d("Can't get list of the saved commands from db!", e);
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the oldest rows first by id, at most 1000 of them.
     */
    public List<SavedRestCommand> loadSetGpsDataRequests() {
        List<SavedRestCommand> list;
        try {
            QueryBuilder<SavedRestCommand, Integer> queryBuilder = queryBuilder();
            queryBuilder
                    .orderBy("id", true)
                    .limit(1000L)
                    .where()
                    .eq("className", SetGpsData.class.getName());
            list = query(queryBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            list = new ArrayList<>();
        }
        return list;
    }

    public void remove(SavedRestCommand savedRestCommand) {
        try {
            delete(savedRestCommand);
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Runs every delete inside one callBatchTasks call; an error stops the loop and is only
     * logged.
     */
    public void remove(final List<SavedRestCommand> savedRestCommands) {
        try {
            callBatchTasks(() -> {
                for (SavedRestCommand savedRestCommand : savedRestCommands) {
                    delete(savedRestCommand);
                }
                return null;
            });
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    private void clearTable() {
        try {
            TableUtils.dropTable(connectionSource, SavedRestCommand.class, true);
            TableUtils.createTable(connectionSource, SavedRestCommand.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }

    private void createTableIfNeed() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, SavedRestCommand.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }
}
