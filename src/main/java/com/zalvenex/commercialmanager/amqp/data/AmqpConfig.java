/*
 * Holds the broker connection settings that Gson parses from stored JSON, with JSON keys given by
 * the SerializedName annotations. It also builds this device's local queue name.
 */
package com.zalvenex.commercialmanager.amqp.data;

import com.google.gson.annotations.SerializedName;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.sharedPreferences.UuidProvider;

public class AmqpConfig {
    private static final String LOCAL_QUEUE_PREFIX = "q_commercial_manager_";

    @SerializedName("host")
    private String host;

    @SerializedName("vhost")
    private String virtualHost;

    @SerializedName("login")
    private String login;

    @SerializedName("password")
    private String password;
    
    /**
     * Gson leaves this false when the key is absent, which makes AmqpConfigModel reject the
     * config.
     */
    @SerializedName("isEnabled")
    private boolean isEnabled;

    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("port")
    private int port;

    public String getHost() {
        return host;
    }

    public String getVirtualHost() {
        return virtualHost;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public int getPort() {
        return port;
    }

    public String getLocalQueueName() {
        // The name is the fixed prefix followed by whatever UuidProvider loads, so it changes only
        // when that loaded value changes.
        return LOCAL_QUEUE_PREFIX + UuidProvider.load(Commercial.getInstance());
    }
}
