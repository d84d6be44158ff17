/*
 * Saves a list of trucks through the truck DAO and loads them back in the ascending order the
 * DAO's query gives.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.Truck;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class TruckModel {
    public static void save(List<Truck> list) {
        HelperFactory.getHelper().getTruckDao().saveTruckListToDb(list);
    }

    public static List<Truck> load() {
        return HelperFactory.getHelper().getTruckDao().getTrucksAscending();
    }
}
