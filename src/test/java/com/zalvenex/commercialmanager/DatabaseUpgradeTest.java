package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.config.PropertiesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The app started over the database of an older version (its own class: the app's database helper is opened once a JVM). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    @Test
    public void theDatabaseOfAnOlderVersionIsUpgradedAndTheShiftWorks() throws Exception {
        // The older file is written where the app's helper will open it, before anything opens it.
        File database = new File(PropertiesManager.getInstance().getDbPath());
        database.getParentFile().mkdirs();
        try (SQLiteDatabase older = SQLiteDatabase.openOrCreateDatabase(database, null)) {
            // A single table with only an id column, at version 1100, so the app's open runs its
            // upgrade from there.
            older.execSQL("CREATE TABLE commercialtask (id INTEGER PRIMARY KEY)");
            older.setVersion(1100);
        }

        Main main = Driver.startShift("jsmith", "green123");

        // After the upgrade, the commercial tasks page lists the shift's 3 tasks.
        assertEquals(3, Driver.taskList(main, Main.COMMERCIAL_TASK_PAGE_NUMBER).getAdapter().getCount());
    }
}
