/*
 * Static wrappers that store bin order records through the new-bin DAO and read them back, either
 * as the whole list or as a single order matched by its description text.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.NewBin;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class BinOrdersModel {
    public static void save(List<NewBin> bins) {
        HelperFactory.getHelper().getNewBinDao().saveBinOrdersListToDB(bins);
    }

    public static NewBin loadByDescription(String description) {
        return HelperFactory.getHelper().getNewBinDao().getBinOrderByDescription(description);
    }

    public static List<NewBin> load() {
        return HelperFactory.getHelper().getNewBinDao().getBinOrdersList();
    }
}
