/*
 * Holds the list of not-servicing reasons and maps between reason names, reason ids and positions
 * in a display list. getAllProblemsDesc builds that list with the fixed entry "Problem" at index
 * 0, followed by one Description per stored row. getProblemNamePositionById returns an index into
 * that same list, so the two methods rely on the table being read in the same row order.
 * getProblemIdByName goes the other way, from a Description to an id.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.NotServicingReasons;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NotServicingReasonsDAO extends BaseDaoImpl<NotServicingReasons, Integer> {

    public NotServicingReasonsDAO(ConnectionSource connectionSource, Class<NotServicingReasons> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * A non-null list always wipes the table, so an empty list leaves no reasons, while null keeps
     * the current rows. Failures go to Log.d, not Log.e.
     */
    public void saveNotServicingReasons(List<NotServicingReasons> reasons) {
        try {
            if (reasons != null) {
                clearNotServicingReasonsTable();
                for (NotServicingReasons reason : reasons) {
                    create(reason);
                }
            }
        } catch (SQLException e) {
            Log.d(e);
        }
    }

    public List<String> getAllProblemsDesc() {
        List<String> result = new ArrayList<>();
        try {
            QueryBuilder<NotServicingReasons, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns("Description");
            List<NotServicingReasons> rawReasons = query(queryBuilder.prepare());
            // The placeholder is added only after the query succeeds, so a failure returns an
            // empty list without it.
            result.add("Problem");
            for (NotServicingReasons nonServicingReason : rawReasons) {
                result.add(nonServicingReason.getProblemName());
            }
        } catch (SQLException e) {
            Log.e(e);
        }
        return result;
    }

    public int getProblemIdByName(String name) {
        List<NotServicingReasons> result = new ArrayList<>();
        try {
            QueryBuilder<NotServicingReasons, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("Description", name);
            result = query(queryBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
        }
        // 0 stands for no match, and also for a failed query, because result keeps its initial
        // empty list.
        return !result.isEmpty() ? result.get(0).getProblemId() : 0;
    }

    public int getProblemNamePositionById(int problemId) {
        List<NotServicingReasons> rawReasons = null;
        List<NotServicingReasons> matchingReasons = null;
        try {
            rawReasons = queryForAll();
            // matchingReasons filters on the Key column; the id of its first entry is then
            // searched for among all rows.
            matchingReasons = queryForEq("Key", problemId);
        } catch (SQLException e) {
            Log.e(e);
        }
        if (rawReasons != null && !rawReasons.isEmpty() && matchingReasons != null && !matchingReasons.isEmpty()) {
            for (int i = 0; i < rawReasons.size(); i++) {
                if (rawReasons.get(i).getProblemId() == matchingReasons.get(0).getProblemId()) {
                    // Adding one skips the "Problem" entry. Example: a reason stored as the third
                    // row (i = 2) gives 3, its index in the getAllProblemsDesc list. 0 means not
                    // found.
                    return i + 1;
                }
            }
        }
        return 0;
    }

    public void clearNotServicingReasonsTable() {
        try {
            TableUtils.dropTable(connectionSource, NotServicingReasons.class, true);
            TableUtils.createTable(connectionSource, NotServicingReasons.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

}
