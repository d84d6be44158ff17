/*
 * Keeps the NewBin rows as a replaceable snapshot and finds entries by Description. Saving
 * replaces the table only when the new list has entries. A read that fails with a missing-table
 * error drops and recreates the table and returns null.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.NewBin;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.List;

public class NewBinDAO extends BaseDaoImpl<NewBin, Integer> {

    public NewBinDAO(ConnectionSource connectionSource, Class<NewBin> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void saveBinOrdersListToDB(List<NewBin> binOrders) {
        try {
            if (binOrders != null && !binOrders.isEmpty()) {
                clearBinOrdersListTable();
                // Inserts are not batched. A failure partway keeps the earlier rows and is only
                // logged, with no table recreation.
                for (NewBin binOrder : binOrders) {
                    create(binOrder);
                }
            }
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    private void clearBinOrdersListTable() {
        try {
            TableUtils.dropTable(connectionSource, NewBin.class, true);
            TableUtils.createTable(connectionSource, NewBin.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    public List<NewBin> getBinOrdersList() {
        List<NewBin> binsOrders = null;
        try {
            // A query with no conditions, so it reads every row.
            binsOrders = query(queryBuilder().prepare());
        } catch (SQLException e) {
            Log.e(e);
            if (e.getMessage().contains("no such table")) {
                clearBinOrdersListTable();
            }
        }
        return binsOrders;
    }

    public NewBin getBinOrderByDescription(String description) {
        try {
            QueryBuilder<NewBin, Integer> builder = queryBuilder();
            builder.where().eq("Description", description);

            // Exact match on Description; the first row wins, and null covers both no match and a
            // failure.
            List<NewBin> order = query(builder.prepare());
            if (order != null && !order.isEmpty()) {
                return order.get(0);
            }
        } catch (SQLException e) {
            Log.e(e);
            if (e.getMessage().contains("no such table")) {
                clearBinOrdersListTable();
            }
        }
        return null;
    }
}
