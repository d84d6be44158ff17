package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.WasteType;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.List;

/**
 * Dao class for operations on Waste Type table
 *
 */

public class WasteTypeDao extends BaseDaoImpl<WasteType, Integer>{
    /**
     * Constructor
     * @param connectionSource - connectionSource
     * @param dataClass - dataClass
     * @throws SQLException - on database error
     */

    public WasteTypeDao(ConnectionSource connectionSource, Class<WasteType> dataClass) throws
            SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Save to the local data base waste types
     * @param wasteTypeList list of waste types that need to save
     */
    public void saveWasteTypesListToDB(List<WasteType> wasteTypeList) {
        try {

            // A null or empty list leaves the stored waste types untouched.
            if (wasteTypeList != null && !wasteTypeList.isEmpty()) {
                // The table is dropped and recreated, so the new list replaces every stored waste
                // type.
                clearWasteTypesListTable();

                for (WasteType wasteType : wasteTypeList) {

                    create(wasteType);
                }
            }
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    /**
     * Clear wastes type list
     */
    private void clearWasteTypesListTable() {
        try {
            TableUtils.dropTable(connectionSource, WasteType.class, true);
            TableUtils.createTable(connectionSource, WasteType.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    /**
     * Get waste type to the value from the local data base
     * @param wasteType waste type code
     * @return wasteType waste type if that exist
     */
    public WasteType getWasteTypeById(int wasteType) {
        try {
            // This looks up by the wasteTypeId field. Only the first match is used, and no match
            // or an error returns null.
            List<WasteType> wasteTypeList = queryForEq("wasteTypeId", wasteType);
            if (wasteTypeList != null && !wasteTypeList.isEmpty()) {

                return wasteTypeList.get(0);
            }

        } catch (SQLException e) {
            Log.e(e);
        }

        return null;
    }
}
