/*
 * Carries a login result that Jackson reads from JSON and OrmLite stores as a row, with each field
 * mapped to both a JSON key and a column.
 */
package com.zalvenex.commercialmanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class Credentials {
    public static final String HASH_KEY = "hash";
    public static final String USER_NAME_KEY = "name";
    public static final String USER_ID_KEY = "id";
    public static final String AGENT_TYPE_KEY = "agent_type";

    /**
     * The JSON key "id" lands in the field token; with no columnName given, OrmLite names the
     * column after the field, token.
     */
    @DatabaseField
    @JsonProperty("id")
    private int token;

    @DatabaseField
    @JsonProperty("name")
    private String name;

    /**
     * Like name, this column takes the field's own name because no columnName is set.
     */
    @DatabaseField
    @JsonProperty("agent_type")
    private int agent_type;

    @DatabaseField(columnName = HASH_KEY)
    @JsonProperty(HASH_KEY)
    private String hash;

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAgent_type() {
        return agent_type;
    }

    public void setAgent_type(int agent_type) {
        this.agent_type = agent_type;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
