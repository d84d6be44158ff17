package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.Truck;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Dao for the truck table. Unlike the other DAOs shown, errors here are only logged, and the table
 * is not created again.
 */
public class TruckDao extends BaseDaoImpl<Truck, Integer> {

    public TruckDao(ConnectionSource connectionSource, Class<Truck> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }


    /**
     * Save truck list on local DB
     * @param truckList list of trucks
     */
    public void saveTruckListToDb(final List<Truck> truckList)
    {
        try {
            // truckList must not be null. A NullPointerException is not caught by the SQLException
            // handler. An empty list keeps the stored trucks.
            if(!truckList.isEmpty()){
                // Clearing before the batch makes the new list replace all stored trucks.
                clearTruckListTable();
                callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Truck truck : truckList) {
                            create(truck);
                        }
                        return null;
                    }
                });

            }
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    /**
     * Clear the table with trucks
     */
    public void clearTruckListTable()
    {
        try {
            TableUtils.dropTable(connectionSource, Truck.class,true);
            TableUtils.createTable(connectionSource,Truck.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    /**
     * Save truck on local data base
     * @param truck truck that need to save
     */
    public void saveTruckToDB(Truck truck)
    {
        if(truck!=null) {
            try {
                // This uses create, so a truck whose id already exists fails, and the failure is
                // only logged.
                create(truck);
            } catch (SQLException e) {
                Log.e( e);
            }
        }
    }

    /**
     * Get a list of trucks sorted by number in ascending order
     * @return list of trucks
     */
    public List<Truck> getTrucksAscending(){
        List<Truck> trucks = new ArrayList<>();

        try {
            QueryBuilder<Truck, Integer> builder = queryBuilder();
            // Trucks are sorted by the Number column, smallest first. A query error returns an
            // empty list.
            builder.orderBy("Number", true);
            trucks=query(builder.prepare());
        } catch (SQLException e) {
            Log.e(e);
        }

        return trucks;
    }


    /**
     * Get truck list from local DB
     * @return list of trucks
     */
    public List<Truck> getTruckListFromDB(){
        try {
            return queryForAll();
        } catch (SQLException e) {
            Log.e(e);
        }
        // Reached only after a logged query error, so callers never get null.
        return new ArrayList<>();
    }
}
