/*
 * Stores a list of waste types through the waste type DAO and reads one back by its integer id.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.WasteType;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class WasteTypesModel {
    public static void save(List<WasteType> wasteTypes) {
        HelperFactory.getHelper().getWasteTypeDao().saveWasteTypesListToDB(wasteTypes);
    }

    public static WasteType loadById(int wasteTypeId) {
        return HelperFactory.getHelper().getWasteTypeDao().getWasteTypeById(wasteTypeId);
    }
}
