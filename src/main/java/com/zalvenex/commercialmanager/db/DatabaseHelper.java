/*
 * Opens the app's SQLite database at a path taken from PropertiesManager through ORMLite, creates
 * a table for each entity class listed in onCreate, and hands out one lazily built DAO per entity.
 * Each getter creates its DAO from the helper's connection source on first call and keeps it in a
 * field, and close nulls the cached fields it lists so later calls build new ones. A version
 * change is handled by dropping the listed tables and recreating them, so stored rows do not
 * survive an upgrade. Failures from table or DAO creation are logged, not thrown, so a caller can
 * receive null from a getter.
 */
package com.zalvenex.commercialmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.config.PropertiesManager;
import com.zalvenex.commercialmanager.data.BankInspectionReportParam;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.BinType;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.Credentials;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.data.NewBin;
import com.zalvenex.commercialmanager.data.NotServicingReasons;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.data.StackChipCode;
import com.zalvenex.commercialmanager.data.Truck;
import com.zalvenex.commercialmanager.data.WasteType;
import com.zalvenex.commercialmanager.db.DAO.BankInspectionReportParamDao;
import com.zalvenex.commercialmanager.db.DAO.BinDao;
import com.zalvenex.commercialmanager.db.DAO.BinTypeDAO;
import com.zalvenex.commercialmanager.db.DAO.CommercialAdHocDao;
import com.zalvenex.commercialmanager.db.DAO.CredentialsDao;
import com.zalvenex.commercialmanager.db.DAO.MessageDAO;
import com.zalvenex.commercialmanager.db.DAO.NewBinDAO;
import com.zalvenex.commercialmanager.db.DAO.NotServicingReasonsDAO;
import com.zalvenex.commercialmanager.db.DAO.RouteDAO;
import com.zalvenex.commercialmanager.db.DAO.StackChipCodeDao;
import com.zalvenex.commercialmanager.db.DAO.TaskDao;
import com.zalvenex.commercialmanager.db.DAO.TruckDao;
import com.zalvenex.commercialmanager.db.DAO.WasteTypeDao;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommandDao;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * When the version stored in an existing database file is lower than this, the framework calls
     * onUpgrade, which drops and recreates the tables and so discards their rows.
     */
    private static final int DATABASE_VERSION = 1135;
    /**
     * Cached DAO fields: each stays null until its getter first succeeds, and is set back to null
     * by close where close lists it.
     */
    private RouteDAO routeDao = null;
    private BankInspectionReportParamDao bankInspectionReportParamDao;
    private TruckDao truckDao = null;
    private TaskDao taskDao = null;
    private BinDao binDao = null;
    private NewBinDAO newBinDao = null;
    private BinTypeDAO binTypeDAO = null;
    private WasteTypeDao wasteTypeDao = null;
    private MessageDAO messageDAO;
    private NotServicingReasonsDAO notServicingReasonsDAO;
    private StackChipCodeDao stackChipCodeDao;
    private CommercialAdHocDao commercialAdHocDao;
    private CredentialsDao credentialsDao;
    private SavedRestCommandDao savedRestCommandDao;

    public DatabaseHelper(Context context) {
        // The file location comes from PropertiesManager at construction time; the null argument
        // selects the default cursor factory.
        super(context, PropertiesManager.getInstance().getDbPath(), null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connSrc) {
        // Called when the database has no schema yet. A SQLException on any table skips the
        // createTable calls after it and is only logged, so the schema can end up with only the
        // tables before the failing one.
        try {
            TableUtils.createTable(connSrc, Route.class);
            TableUtils.createTable(connSrc, Truck.class);
            TableUtils.createTable(connSrc, CommercialTask.class);
            TableUtils.createTable(connSrc, Bin.class);
            TableUtils.createTable(connSrc, NewBin.class);
            TableUtils.createTable(connSrc, BinType.class);
            TableUtils.createTable(connSrc, WasteType.class);
            TableUtils.createTable(connSrc, Message.class);
            TableUtils.createTable(connSrc, NotServicingReasons.class);
            TableUtils.createTable(connSrc, StackChipCode.class);
            TableUtils.createTable(connSrc, CommercialAdHocTask.class);
            TableUtils.createTable(connSrc, Credentials.class);
            TableUtils.createTable(connSrc, BankInspectionReportParam.class);
            TableUtils.createTable(connSrc, SavedRestCommand.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connSrc, int oldVer, int newVer) {
        try {
            // The true flag tells ORMLite to ignore errors such as a table that does not exist, so
            // the drop sequence keeps going even after a partial create.
            TableUtils.dropTable(connSrc, Route.class, true);
            TableUtils.dropTable(connSrc, Truck.class, true);
            TableUtils.dropTable(connSrc, CommercialTask.class, true);
            TableUtils.dropTable(connSrc, Bin.class, true);
            TableUtils.dropTable(connSrc, NewBin.class, true);
            TableUtils.dropTable(connSrc, BinType.class, true);
            TableUtils.dropTable(connSrc, WasteType.class, true);
            TableUtils.dropTable(connSrc, Message.class, true);
            TableUtils.dropTable(connSrc, NotServicingReasons.class, true);
            TableUtils.dropTable(connSrc, StackChipCode.class, true);
            TableUtils.dropTable(connSrc, CommercialAdHocTask.class, true);
            TableUtils.dropTable(connSrc, Credentials.class, true);
            TableUtils.dropTable(connSrc, BankInspectionReportParam.class, true);
            TableUtils.dropTable(connSrc, SavedRestCommand.class, true);
            // The schema is rebuilt by reusing onCreate, so this drop list and the create list
            // must name the same classes; a class in only one list leaves either an old table or a
            // missing one.
            onCreate(db, connSrc);
        } catch (SQLException e) {
            // Both version numbers go into the log so the failed step can be identified; the
            // exception is not rethrown.
            Log.e("Unable to upgrade database from version " + oldVer + " to new "
                    + newVer, e);
        }
    }

    /**
     * Builds the DAO only on the first call. If the constructor throws, the error is logged, the
     * field stays null and null is returned, so the next call tries again; the getters below
     * follow the same pattern.
     */
    public RouteDAO getRouteDAO() {
        if (null == routeDao) {
            try {
                routeDao = new RouteDAO(getConnectionSource(), Route.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return routeDao;
    }
    public BankInspectionReportParamDao getBankInspectionReportParamDAO() {
        if (null == bankInspectionReportParamDao) {
            try {
                bankInspectionReportParamDao = new BankInspectionReportParamDao(getConnectionSource(), BankInspectionReportParam.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return bankInspectionReportParamDao;
    }

    public TruckDao getTruckDao() {
        if (null == truckDao) {
            try {
                truckDao = new TruckDao(getConnectionSource(), Truck.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return truckDao;
    }

    public TaskDao getTaskDao() {
        if (null == taskDao) {
            try {
                // The task DAO is bound to the CommercialTask entity, the same class whose table
                // onCreate builds.
                taskDao = new TaskDao(getConnectionSource(), CommercialTask.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return taskDao;
    }

    public BinDao getBinDao() {
        if (null == binDao) {
            try {
                binDao = new BinDao(getConnectionSource(), Bin.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return binDao;
    }
    public NewBinDAO getNewBinDao() {
        if (null == newBinDao) {
            try {
                newBinDao = new NewBinDAO(getConnectionSource(), NewBin.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return newBinDao;
    }
    public BinTypeDAO getBinTypeDAO() {
        if (null == binTypeDAO) {
            try {
                binTypeDAO = new BinTypeDAO(getConnectionSource(), BinType.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return binTypeDAO;
    }
    public WasteTypeDao getWasteTypeDao() {
        if (null == wasteTypeDao) {
            try {
                wasteTypeDao = new WasteTypeDao(getConnectionSource(), WasteType.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return wasteTypeDao;
    }
    public MessageDAO getMessageDAO() {
        if (null == messageDAO) {
            try {
                messageDAO = new MessageDAO(getConnectionSource(), Message.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return messageDAO;
    }
    public NotServicingReasonsDAO getNotServicingReasonsDAO() {
        if (null == notServicingReasonsDAO) {
            try {
                notServicingReasonsDAO = new NotServicingReasonsDAO(getConnectionSource(), NotServicingReasons.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return notServicingReasonsDAO;
    }
    public StackChipCodeDao getStackChipCodeDao() {
        if (null == stackChipCodeDao) {
            try {
                stackChipCodeDao = new StackChipCodeDao(getConnectionSource(), StackChipCode.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return stackChipCodeDao;
    }

    public CommercialAdHocDao getCommercialAdHocDao() {
        if (null == commercialAdHocDao) {
            try {
                // Ad hoc tasks use their own entity class, CommercialAdHocTask, and so their own
                // table, apart from CommercialTask.
                commercialAdHocDao = new CommercialAdHocDao(getConnectionSource(), CommercialAdHocTask.class);
            } catch (SQLException e) {
                Log.e(e);
            }
        }

        return commercialAdHocDao;
    }
    public CredentialsDao getCredentialsDao() {
        // Here the try encloses the null check instead of sitting inside it, but the result is the
        // same: a failed construction is logged, null is returned and a later call retries.
        try {
            if (null == credentialsDao) {
                credentialsDao = new CredentialsDao(getConnectionSource(), Credentials.class);
            }
        } catch (SQLException e) {
            Log.e(e);
        }

        return credentialsDao;
    }
    public SavedRestCommandDao getSavedRestCommandDao() {
        try {
            if (null == savedRestCommandDao) {
                // This DAO comes from the rest package, yet it is created and cached here in the
                // same way, on the same connection source as the entity DAOs.
                savedRestCommandDao = new SavedRestCommandDao(getConnectionSource(), SavedRestCommand.class);
            }
        } catch (SQLException e) {
            Log.e(e);
        }

        return savedRestCommandDao;
    }

    @Override
    public void close() {
        // The parent close runs first; the fields below are then cleared so a getter called
        // afterwards does not return a DAO tied to the closed connection source.
        super.close();
        routeDao = null;
        truckDao = null;
        taskDao = null;
        binDao = null;
        newBinDao = null;
        binTypeDAO = null;
        wasteTypeDao = null;
        messageDAO = null;
        notServicingReasonsDAO = null;
        stackChipCodeDao = null;
        credentialsDao = null;
        bankInspectionReportParamDao = null;
        savedRestCommandDao = null;
    }
}
