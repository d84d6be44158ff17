/*
 * Stores the not-servicing reasons and reads them back as plain description strings rather than
 * objects. It also offers two lookups, from a reason's name to its id and from an id to a position
 * index.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.NotServicingReasons;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class NotServicingReasonsModel {
    public static void save(List<NotServicingReasons> list) {
        HelperFactory.getHelper().getNotServicingReasonsDAO().saveNotServicingReasons(list);
    }

    public static List<String> load() {
        return HelperFactory.getHelper().getNotServicingReasonsDAO().getAllProblemsDesc();
    }

    /**
     * Both lookups are done by the DAO, so what an unknown name or id returns is up to it.
     */
    public static int getIdByName(String problemName) {
        return HelperFactory.getHelper().getNotServicingReasonsDAO().getProblemIdByName(problemName);
    }

    public static int getProblemNamePositionById(int problemId) {
        return HelperFactory.getHelper().getNotServicingReasonsDAO().getProblemNamePositionById(problemId);
    }
}
