/*
 * Static pass-through to the bank inspection report parameter DAO from the shared database helper:
 * save writes a list, clear empties the table, and load reads the stored rows back.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.BankInspectionReportParam;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class BankMaintenanceReportParamsModel {
    public static void save(List<BankInspectionReportParam> bankInspectionReportParams) {
        HelperFactory.getHelper().getBankInspectionReportParamDAO().save(bankInspectionReportParams);
    }

    public static void clear() {
        HelperFactory.getHelper().getBankInspectionReportParamDAO().clearTable();
    }

    public static List<BankInspectionReportParam> load() {
        return HelperFactory.getHelper().getBankInspectionReportParamDAO().load();
    }
}
