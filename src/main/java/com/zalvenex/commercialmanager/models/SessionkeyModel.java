/*
 * Holds the session key in a static field backed by private shared preferences. save writes both,
 * get reads preferences only while the field is empty, and clear empties both.
 */
package com.zalvenex.commercialmanager.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SessionkeyModel {
    public final static String PREFS = "SessionKeyPrefs";
    public final static String SESSION_KEY_EXTRA = "SessionKeyExtra";
    /**
     * This is the in-memory copy, and a null or empty value makes get read it from preferences.
     */
    private static String sessionKey;

    public static String get(Context context) {
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = loadSessionKey(context);
        }
        return sessionKey;
    }

    public static void save(Context context, String sessionKey) {
        SessionkeyModel.sessionKey = sessionKey;

        context.getSharedPreferences(SessionkeyModel.PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(SessionkeyModel.SESSION_KEY_EXTRA, SessionkeyModel.sessionKey)
                .apply();
    }

    public static void clear(Context context) {
        // Preferences are cleared as well, so a later get reloads and still finds no key, and
        // isActive returns false.
        sessionKey = "";
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    public static boolean isActive(Context context) {
        // Active means get returns a non-empty key.
        return !TextUtils.isEmpty(get(context));
    }

    private static String loadSessionKey(Context context) {
        SharedPreferences pSharedPref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return pSharedPref.getString(SESSION_KEY_EXTRA, "");
    }
}
