/*
 * Serializable record of one inspection report entry, mapped to JSON by Jackson and to a database
 * table by ORMLite. key, name and the boolean sent as "value" are read from JSON. imagePath and
 * binId exist only as columns and default to "" and 0. Unknown JSON properties are ignored.
 */
package com.zalvenex.commercialmanager.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankInspectionReportParam implements Serializable {

    /**
     * These constants serve as both JSON property names and column names, so renaming one changes
     * both the wire format and the schema.
     */
    public static final String KEY = "key";
    public static final String NAME = "name";
    public static final String IMAGE_PATH = "imagePath";
    public static final String BIN_ID = "binId";
    public static final String VALUE = "value";

    @JsonProperty(KEY)
    @DatabaseField(columnName = KEY)
    private String key;

    @JsonProperty(NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = IMAGE_PATH)
    private String imagePath = "";

    /**
     * Stored and sent under "value" although the field and its accessors are called status;
     * defaults to false.
     */
    @JsonProperty(VALUE)
    @DatabaseField(columnName = VALUE)
    private boolean status = false;

    @DatabaseField(columnName = BIN_ID)
    private int binId = 0;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getBinId() {
        return binId;
    }

    public void setBinId(int binId) {
        this.binId = binId;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
