/*
 * Entity that ORMLite stores in its own table and Jackson reads from JSON, with the truck number
 * under the same "Number" name in both.
 */
package com.zalvenex.commercialmanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Truck {

    /**
     * Serves as both the column name and the JSON key, so changing it changes the schema and the
     * expected JSON together.
     */
    public static final String NUMBER_KEY = "Number";

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(NUMBER_KEY)
    @DatabaseField(columnName = NUMBER_KEY)
    private String truckNumber;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows.
     */
    public Truck() {

    }

    public Truck(int id, String truckNumber) {
        this.id = id;
        this.truckNumber = truckNumber;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    @Override
    public String toString() {
        // Returns only the number, so adapters that show objects through toString display just
        // that.
        return truckNumber;
    }
}
