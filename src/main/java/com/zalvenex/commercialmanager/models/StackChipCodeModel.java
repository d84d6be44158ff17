/*
 * Keeps a stack of chip codes in the database: save a list, read them all, test whether one chip
 * code is already stored, or empty the table.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.StackChipCode;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class StackChipCodeModel {
    public static void save(List<StackChipCode> stack) {
        HelperFactory.getHelper().getStackChipCodeDao().saveListOfChipCodesToDb(stack);
    }

    public static List<StackChipCode> load() {
        return HelperFactory.getHelper().getStackChipCodeDao().getAllStack();
    }

    /**
     * The membership test and its equality rule belong to the DAO.
     */
    public static boolean isContainsElement(StackChipCode chipCode) {
        return HelperFactory.getHelper().getStackChipCodeDao().isContainsElement(chipCode);
    }

    public static void clear() {
        HelperFactory.getHelper().getStackChipCodeDao().clearChipCodeListTable();
    }
}
