/*
 * Holds one process-wide DatabaseHelper, obtained from OpenHelperManager with the application
 * instance when the class loads, and returns it to every caller.
 */
package com.zalvenex.commercialmanager.db;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.zalvenex.commercialmanager.Commercial;

public class HelperFactory {
	private static final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(Commercial.getInstance(),
			DatabaseHelper.class);

	public static DatabaseHelper getHelper() {
		return databaseHelper;
	}
	
}
