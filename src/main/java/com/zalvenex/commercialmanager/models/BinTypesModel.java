/*
 * Stores a list of bin types through the bin type DAO and looks one up again by its integer type
 * id.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.BinType;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class BinTypesModel {
    public static void save(List<BinType> binTypes) {
        HelperFactory.getHelper().getBinTypeDAO().saveBinTypesListToDB(binTypes);
    }

    public static BinType loadBinById(int binTypeId) {
        return HelperFactory.getHelper().getBinTypeDAO().getBinTypeById(binTypeId);
    }
}
