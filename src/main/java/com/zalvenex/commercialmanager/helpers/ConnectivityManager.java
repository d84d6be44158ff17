package com.zalvenex.commercialmanager.helpers;

import com.zalvenex.commercialmanager.Commercial;

/**
 * Class that check if device have internet connection.
 */
public class ConnectivityManager {

	/**
	 * Delegates to the application object. This is not android.net.ConnectivityManager.
	 */
	public static boolean isConnected() {
		return Commercial.getInstance().isConnected();
	}

}
