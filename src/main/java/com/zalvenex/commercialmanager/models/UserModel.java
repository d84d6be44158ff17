/*
 * Keeps the logged-in user as a static cached object backed by JSON in the UserProvider private
 * preferences. save updates the cache and writes the JSON. getUser parses the JSON only when the
 * cache is null, and falls back to an empty User if parsing throws an IOException. A separate
 * boolean in the same preferences records whether logout finished. assignRoute changes the user's
 * route and then restarts the AMQP connection service.
 */
package com.zalvenex.commercialmanager.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.amqp.AmqpConnectionService;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.utils.EncryptionUtils;
import com.zalvenex.commercialmanager.utils.JsonUtils;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.IOException;

public class UserModel {
    private static User user;
    public static final String USER_DATA = "UserData";
    public static final String LOGOUT_DATA = "LogoutData";
    public static final String prefName = "UserProvider";

    public static void clearAndSave(User newUser) {
        save(newUser);
        // Saving comes first and the cache is dropped after, so the next getUser rebuilds the user
        // from the stored JSON instead of reusing the passed object.
        user = null;
    }

    public static void save(User newUser) {
        try {
            user = newUser;
            SharedPreferences preferences = Commercial.getInstance().getSharedPreferences(prefName,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String userData = JsonUtils.writeJson(user);
            editor.putString(USER_DATA, userData);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e("Unable to serialize User session key", e);
        }
    }

    public static User getUser(Context context) {
        if (user == null) {
            SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            try {
                // If reading the stored JSON throws an IOException, a new empty User is cached
                // instead, so later calls skip the read until the cache is cleared.
                String userData = preferences.getString(USER_DATA, "");
                user = JsonUtils.readJson(userData, User.class);
            } catch (IOException e) {
                Log.e("user data doesn't exist", e);
                user = new User();
            }
        }
        return user;
    }


    public static void clearUserData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
        user = null;
    }

    public static User getUser() {
        return getUser(Commercial.getInstance());
    }

    public static void assignRoute(Route route) {
        User user = getUser();
        user.setRouteId(route.getRouteId());
        user.setRouteName(route.getRouteName());
        save(user);

        Context context = Commercial.getInstance();

        // The restart comes after save, so the route change is already stored when the service
        // restarts.
        AmqpConnectionService.restart(context);
    }

    public static String getHash(User user) {
        // Login and password are each MD5-hashed, the two hashes are joined with a colon, and the
        // result is SHA-256-hashed. CredentialsModel looks this value up among the stored hashes.
        String concatenatedString = EncryptionUtils.getMD5(user.getLogin()) + ":" + EncryptionUtils.getMD5(user.getPassword());
        return EncryptionUtils.getSha256(concatenatedString);
    }

    public static boolean isLoginInTheSameDay() {
        long sessionTimestamp = OldTimeUtils.getTimeInMillis(UserModel.getUser().getLoginTime());
        return OldTimeUtils.isSameDayWithTodayDay(sessionTimestamp);
    }

    public static void setLogoutDone(Context context, boolean isLogoutDone){
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(LOGOUT_DATA, isLogoutDone);
        editor.apply();
    }

    public static boolean isLogoutDone(Context context){
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Defaults to true when the flag was never written, so an app with no stored flag counts
        // as having logged out.
        return preferences.getBoolean(LOGOUT_DATA, true);
    }


}
