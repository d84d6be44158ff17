package com.zalvenex.commercialmanager.helpers;

import android.content.Context;

import com.zalvenex.commercialmanager.Commercial;

/**
 * Class that return if this device have Internet connection or not.
 */
public class InternetConnection {

	public static boolean isConnected() {

		// The service comes from the application instance, so callers need no context of their
		// own.
		android.net.ConnectivityManager connectivityManager =
				(android.net.ConnectivityManager) Commercial.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

		// No active network means no connection
		return (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnected());

	}
}
