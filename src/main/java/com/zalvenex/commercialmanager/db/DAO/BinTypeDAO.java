/*
 * Holds the BinType lookup table: saveBinTypesListToDB replaces its contents and getBinTypeById
 * reads one entry. A null or empty list keeps the current rows, because the wipe runs only when
 * there is something to insert.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.BinType;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.List;

public class BinTypeDAO extends BaseDaoImpl<BinType, Integer> {

    public BinTypeDAO(ConnectionSource connectionSource, Class<BinType> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void saveBinTypesListToDB(List<BinType> binTypes) {
        try {
            if (binTypes != null && !binTypes.isEmpty()) {
                clearBinTypesListTable();
                // Inserts run one by one without a batch, so a failure partway leaves the rows
                // already created in place before the table check runs.
                for (BinType binType : binTypes) {
                    create(binType);
                }
            }
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    private void clearBinTypesListTable() {
        try {
            TableUtils.dropTable(connectionSource, BinType.class, true);
            TableUtils.createTable(connectionSource, BinType.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    public BinType getBinTypeById(int binTypeId) {
        List<BinType> binTypeList = null;
        try {
            // Matches the binTypeId column rather than the primary key, and returns the first
            // match or null.
            binTypeList = queryForEq("binTypeId", binTypeId);
            if (binTypeList != null && !binTypeList.isEmpty()) {
                return binTypeList.get(0);
            }
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
        return null;
    }

    private void createTableIfNeed() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, BinType.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }
}
