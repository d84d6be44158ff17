/*
 * Keeps the AMQP config JSON in SharedPreferences and caches the parsed object in a static field.
 * getAmqpConfig parses the JSON on first use and throws unless the result exists and is enabled.
 * save writes new JSON and clears the cache, so the next getAmqpConfig parses it again.
 */
package com.zalvenex.commercialmanager.amqp.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class AmqpConfigModel {
    private static final String AMQP_CONFIGS = "AmqpConfigsValue";
    private static String PREF_NAME = "AmqpConfigs";

    private static AmqpConfig amqpConfig;

    public static AmqpConfig getAmqpConfig(Context applicationContext) throws IllegalArgumentException {
        // A cached config that is disabled is not reloaded here; only save clears the cache.
        if (amqpConfig == null) {
            load(applicationContext);
        }

        if (!isAmqpConfigAvailable()) {
            throw new IllegalArgumentException("Amqp config is null or disabled");
        } else {
            return amqpConfig;
        }
    }

    public static void save(Context applicationContext, String amqpConfigs) {
        SharedPreferences sharedPref = applicationContext.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE
        );

        sharedPref.edit()
                .putString(AMQP_CONFIGS, amqpConfigs)
                .apply();
        // apply writes to disk in the background, but the in-memory SharedPreferences already
        // holds the new value, so a later load reads it.
        amqpConfig = null;
    }

    private static void load(Context applicationContext) {
        SharedPreferences sharedPref = applicationContext.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE
        );

        String amqpSharedPrefConfig = sharedPref.getString(AMQP_CONFIGS, "");
        amqpConfig = parse(amqpSharedPrefConfig);
    }

    private static AmqpConfig parse(String amqpConfigsJson) {
        return new Gson().fromJson(amqpConfigsJson, AmqpConfig.class);
    }

    private static boolean isAmqpConfigAvailable() {
        return amqpConfig != null && amqpConfig.isEnabled();
    }
}
