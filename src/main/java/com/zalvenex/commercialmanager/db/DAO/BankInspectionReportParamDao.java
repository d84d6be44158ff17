/*
 * Keeps the stored BankInspectionReportParam rows as a snapshot that is replaced whole and read
 * back whole. save wipes the table through clearTable and then inserts the new list in one batch,
 * and load returns every stored row. Failures are logged, not thrown.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.BankInspectionReportParam;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class BankInspectionReportParamDao extends BaseDaoImpl<BankInspectionReportParam, Integer> {
    public BankInspectionReportParamDao(ConnectionSource connectionSource, Class<BankInspectionReportParam> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Every earlier row is discarded before inserting, so an empty list leaves an empty table.
     * clearTable catches its own errors, so the batch still runs if the drop fails.
     */
    public void save(final List<BankInspectionReportParam> bankInspectionReportParamList) {
        try {
            clearTable();
            callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (BankInspectionReportParam bankInspectionReportParam : bankInspectionReportParamList) {
                        create(bankInspectionReportParam);
                    }
                    return null;
                }
            });

        } catch (Exception e) {
            Log.e(e);
        }
    }

    public void clearTable() {
        try {
            // The drop ignores errors, so a missing table is allowed; recreating it at once keeps
            // later inserts and queries working.
            TableUtils.dropTable(connectionSource, BankInspectionReportParam.class, true);
            TableUtils.createTable(connectionSource, BankInspectionReportParam.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<BankInspectionReportParam> load() {
        List<BankInspectionReportParam> bankInspectionReportParamList = null;
        try {
            bankInspectionReportParamList = queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bankInspectionReportParamList;
    }

}
