package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.StackChipCode;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao class for operations on Stack ChipCode table
 *
 */

public class StackChipCodeDao extends BaseDaoImpl<StackChipCode,Integer>{


    public StackChipCodeDao(ConnectionSource connectionSource, Class<StackChipCode> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }
    /**
     * Save stack in local DB
     *
     * @param stackList list of saved stack
     * @return true if the list was saved
     */

    public boolean saveListOfChipCodesToDb(List<StackChipCode> stackList) {
        boolean result = false;
        // Unlike the route save, a null or empty list returns false without clearing the stored
        // codes.
        if (stackList == null || stackList.isEmpty()) {
            return result;
        }
        try {
            // This clear logs its own errors and never throws. The result is true only when every
            // create succeeds, and a failure leaves the rows created so far.
            clearChipCodeListTable();
            for (StackChipCode stack : stackList) {
                create(stack);
            }
            result = true;
        }catch (SQLException e){
            Log.e(e);
            createTableIfNeed();
        }
        return result;
    }


    /**
     * Get save stack from local DB
     *
     * @return list of saved stack
     */

    public List<StackChipCode> getAllStack() {
        // This starts empty, so a failed query returns an empty list, not null.
        List<StackChipCode> list = new ArrayList<>();
        try {
            list = queryForAll();
        } catch (SQLException e) {
            Log.e( e);
            createTableIfNeed();
        }
        return list;
    }

    /**
     * Is the value in the table
     *
     * @param chip chip
     * @return true if a row with the same chip code exists
     */


    public boolean isContainsElement(StackChipCode chip){
        // A query error, including a null chip, is caught. The method then reports false, the same
        // answer as "not present".
        List<StackChipCode> list = new ArrayList<>();
        try {
            QueryBuilder<StackChipCode, Integer> builder = queryBuilder();
            builder.where().eq("chip_code",chip.getChipcode());
            list = query(builder.prepare());
        } catch (Exception e) {
            Log.e( e);
            createTableIfNeed();
        }
        return !list.isEmpty();
    }


    /**
     * Clear ChipCodeListTable
     */

    public void clearChipCodeListTable()
    {
        try {
            // Passing true means a missing table is not an error before it is created again.
            TableUtils.dropTable(connectionSource,StackChipCode.class,true);
            TableUtils.createTable(connectionSource,StackChipCode.class);
        } catch (SQLException e) {
            Log.e( e);
        }
    }


    private void createTableIfNeed(){
        try {
            TableUtils.createTableIfNotExists(connectionSource, StackChipCode.class);
        } catch (Exception f) {
            Log.e( f);
        }
    }
}
