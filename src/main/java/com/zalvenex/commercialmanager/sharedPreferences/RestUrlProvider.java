/*
 * Stores the server base URL and the company name in their own private preferences file, returning
 * an empty string when either was never saved.
 */
package com.zalvenex.commercialmanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvenex.commercialmanager.Commercial;

public class RestUrlProvider {
    public final static String PREFS = "RestUrlPrefs";
    public final static String REST_URL = "RestUrl";
    public final static String COMPANY_NAME = "CompanyName";

    /**
     * Relies on the application instance, so it works only after Commercial.onCreate has set it.
     */
    public static String getRestUrl() {
        return getRestUrl(Commercial.getInstance());
    }

    public static String getRestUrl(Context context) {
        return getPreferences(context).getString(REST_URL, "");
    }

    public static void saveRestUrl(Context context, String restUrl) {
        // apply writes to disk later, but a read right after it in the same process already
        // returns the new URL.
        getPreferences(context).edit().putString(REST_URL, restUrl).apply();
    }

    public static String getCompanyName(Context context) {
        return getPreferences(context).getString(COMPANY_NAME, "");
    }

    public static void saveCompanyName(Context context, String companyName) {
        getPreferences(context).edit().putString(COMPANY_NAME, companyName).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
