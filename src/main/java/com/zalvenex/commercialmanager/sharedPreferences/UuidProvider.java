/*
 * Returns a random UUID for this install, creating and storing it on the first call and returning
 * the stored one after that.
 */
package com.zalvenex.commercialmanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class UuidProvider {
    public final static String PREFS = "UuidPrefs";
    public final static String UUID_KEY = "Uuid";

    /**
     * synchronized so two callers on the first run can't each create a different id; apply makes
     * the new value visible to the next read at once.
     */
    public static synchronized String load(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = preferences.getString(UUID_KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(UUID_KEY, uuid).apply();
        }
        return uuid;
    }
}
