package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.NewBin;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class BinOrdersModel {
    public static void save(List<NewBin> bins) {
        HelperFactory.getHelper().getNewBinDao().saveBinOrdersListToDB(bins);
    }

    public static NewBin loadByWasteType(String binType) {
        return HelperFactory.getHelper().getNewBinDao().getBinByWasteType(binType);
    }

    public static List<NewBin> load() {
        return HelperFactory.getHelper().getNewBinDao().getBinOrdersList();
    }
}
