/*
 * Persists CommercialAdHocTask rows one at a time. save inserts, remove deletes by the entity's
 * id, load returns all rows, and getAdHocByCustomerId finds one row by CustomerId. Failures are
 * only logged; no method here recreates the table.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommercialAdHocDao extends BaseDaoImpl<CommercialAdHocTask, Integer> {
    public CommercialAdHocDao(ConnectionSource connectionSource, Class<CommercialAdHocTask> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void save(CommercialAdHocTask task) {
        try {
            create(task);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    public List<CommercialAdHocTask> load() {
        List<CommercialAdHocTask> commercialAdHocTasks = null;
        try {
            commercialAdHocTasks = queryForAll();
        } catch (SQLException e) {
            Log.e(e);
            // A failed query yields an empty list, never null.
            commercialAdHocTasks = new ArrayList<>();
        }
        return commercialAdHocTasks;
    }

    public void remove(CommercialAdHocTask adHocTask) {
        try {
            delete(adHocTask);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    public CommercialAdHocTask getAdHocByCustomerId(int customerId) {
        CommercialAdHocTask adHocTask = null;
        try {
            QueryBuilder<CommercialAdHocTask, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("CustomerId", customerId);
            // When several tasks share the CustomerId, the first one is returned; null means no
            // match or a failure.
            adHocTask = queryForFirst(queryBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
        }
        return adHocTask;
    }
}
