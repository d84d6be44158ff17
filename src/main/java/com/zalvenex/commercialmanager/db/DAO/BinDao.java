/*
 * Stores and edits Bin rows, which have an Integer id and are looked up mostly by the CustomerId
 * column. Bulk saves replace either the whole table or one customer's rows. Column updates write
 * single fields, either for one id or for every bin of a customer. Errors are caught and logged,
 * and nearly every failure path also calls createTableIfNeed, which recreates a missing table for
 * later calls without retrying the failed one. A failed read returns null, false, -1 or an empty
 * list, depending on the method.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BinDao extends BaseDaoImpl<Bin, Integer> {

    public BinDao(ConnectionSource connectionSource, Class<Bin> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Drops and recreates the table first, so the stored bins become exactly this list. The
     * inserts share one batch on one connection.
     */
    public void saveBins(final List<Bin> bins) {
        try {
            clearBinsListTable();
            callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Bin bin : bins) {
                        create(bin);
                    }
                    return null;
                }
            });

        } catch (Exception e) {
            Log.e(e);
            createTableIfNeed();
        }
    }


    /**
     * A null bin is skipped silently; otherwise one row is inserted.
     */
    public void saveBinToDB(Bin bin) {
        if (bin != null) {
            try {
                create(bin);
            } catch (SQLException e) {
                Log.e(e);
                createTableIfNeed();
            }
        }
    }

    /**
     * Only this customer's rows are removed, in a separate statement that runs before the batch
     * and outside it. createOrUpdate then inserts new ids and overwrites existing ones, so any
     * bins of other customers in binList are written too.
     */
    public void saveCustomerBins(final List<Bin> binList, int customerId) {
        removeBinsByCustomerId(customerId);
        try {
            callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Bin bin : binList) {
                        createOrUpdate(bin);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Looks up by primary key and returns null when no row matches or the query fails.
     */
    public Bin getBinFromDB(int binId) {
        Bin bin = null;
        try {
            bin = queryForId(binId);
        } catch (SQLException e) {
            e.printStackTrace();
            createTableIfNeed();
        }
        return bin;
    }

    /**
     * The drop ignores errors, so a missing table is allowed; the recreate leaves an empty table
     * with the current Bin schema.
     */
    public void clearBinsListTable() {
        try {
            TableUtils.dropTable(connectionSource, Bin.class, true);
            TableUtils.createTable(connectionSource, Bin.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    /**
     * True when at least one bin has this job_id; a query failure reads as false.
     */
    public boolean checkBinAvailability(int jobId) {
        try {
            QueryBuilder<Bin, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("job_id", jobId);
            List<Bin> binList = query(queryBuilder.prepare());
            if (binList.isEmpty()) {
                return false;
            } else {
                return true;
            }
        } catch (SQLException e) {
            Log.e(e);
            return false;
        }
    }

    /**
     * True only when this customer has a bin whose photo_path is neither NULL nor an empty string.
     * On failure binList stays null, so the result is false.
     */
    public boolean isPictureAvailable(int customerId) {
        List<Bin> binList = null;
        try {
            QueryBuilder<Bin, Integer> builder = queryBuilder();
            builder.where().eq("CustomerId", customerId).
                    and().isNotNull("photo_path").
                    and().ne("photo_path", "");
            binList = query(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            createTableIfNeed();
        }
        return binList != null && !binList.isEmpty();
    }

    /**
     * Several bins may share a chip code; the first row returned wins, and null means no match or
     * a failed query.
     */
    public Bin getBinByChipCode(String uniqueKey) {
        List<Bin> itemsList = null;
        try {
            itemsList = queryForEq("chip_code", uniqueKey);
            if (itemsList != null && !itemsList.isEmpty()) {
                return itemsList.get(0);
            }
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return null;
    }

    public List<Bin> getBinsWithoutAdhokStatus() {
        List<Bin> result = null;
        try {
            // Both conditions must hold: ad_hoc is true and ad_hoc_state equals
            // Bin.AD_HOC_ACTION_REQUIRED. A failure gives an empty list rather than null.
            result = query(queryBuilder().where().eq("ad_hoc", true).and().eq("ad_hoc_state", Bin.AD_HOC_ACTION_REQUIRED).prepare());
        } catch (SQLException e) {
            Log.e(e);
            result = new ArrayList<Bin>();
            createTableIfNeed();
        }
        return result;
    }

    /**
     * Sets was_binded to true together with the new chip_code in one UPDATE on the row with this
     * id; an unknown id changes nothing.
     */
    public void setBinChipCode(int binId, String scannedChipCode) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("was_binded", true);
            updateBuilder.updateColumnValue("chip_code", scannedChipCode);
            updateBuilder.where().idEq(binId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }


    /**
     * Rows come back in ascending BinTaskPosition order. An empty list stands for both no bins and
     * a failed query.
     */
    public List<Bin> getBinByCustomerId(int customerId) {
        List<Bin> binsList = null;
        try {
            QueryBuilder<Bin, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("CustomerId", customerId);
            queryBuilder.orderBy("BinTaskPosition", true);
            binsList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            binsList = new ArrayList<>();
            createTableIfNeed();
        }
        return binsList;
    }

    /**
     * -1 signals a failed count, so 0 still means the customer has no bins. Example: three stored
     * bins for customer 7 give 3.
     */
    public int getBinsCountByCustomerId(int customerId) {
        int count = -1;
        try {
            QueryBuilder<Bin, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("CustomerId", customerId);
            count = (int) queryBuilder.countOf();
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return count;
    }

    /**
     * Only the is_completed column of the row with bin.getId() is written. bin must not be null,
     * since only SQLException is caught.
     */
    public void setCompleteAndOfflineStatus(Bin bin, boolean completedStatus) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("is_completed", completedStatus);
            updateBuilder.where().idEq(bin.getId());
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * The same time string goes to every bin of the customer, not just one.
     */
    public void updateLastTimeScan(int customerId, String currentTime) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("last_scan_time", currentTime);
            updateBuilder.where().eq("CustomerId", customerId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Updates the single row with this id. Storing an empty string makes isPictureAvailable stop
     * counting that bin.
     */
    public void updatePhotoPath(int binId, String photoPath) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("photo_path", photoPath);
            updateBuilder.where().idEq(binId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * servicedStatuses needs at least two entries: index 0 goes to is_collected and index 1 to
     * is_problem. A shorter array throws out of this method, because only SQLException is caught.
     * All three columns are set on every bin of the customer.
     */
    public void updateTaskStatuses(int customerId, boolean[] servicedStatuses, int nonReason) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            updateBuilder.updateColumnValue("is_collected", servicedStatuses[0]);
            updateBuilder.updateColumnValue("is_problem", servicedStatuses[1]);
            updateBuilder.updateColumnValue("non_reason", nonReason);
            updateBuilder.where().eq("CustomerId", customerId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Writes every field of bin to the row with its id; returns false only when the update throws.
     */
    public boolean updateBin(Bin bin) {
        try {
            update(bin);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(e);
            createTableIfNeed();
            return false;
        }
    }

    /**
     * Deletes every row with this CustomerId; other customers' bins stay.
     */
    public void removeBinsByCustomerId(int customerId) {
        DeleteBuilder<Bin, Integer> binIntegerDeleteBuilder = deleteBuilder();
        try {
            binIntegerDeleteBuilder.where().eq("CustomerId", customerId);
            delete(binIntegerDeleteBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    public void setAdHocStatusForBins(int customerId, int status) {
        try {
            UpdateBuilder<Bin, Integer> updateBuilder = updateBuilder();
            // Sets ad_hoc_state on every bin of this customer in one statement.
            updateBuilder.updateColumnValue("ad_hoc_state", status).where().eq("CustomerId", customerId);
            update(updateBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Runs after failed operations so that a dropped or never-created table exists for the next
     * call. Its own failure is only logged.
     */
    private void createTableIfNeed() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Bin.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }
}
