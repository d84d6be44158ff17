/*
 * Plain holder for one fuel-intake record: a token, the distance and fuel amount as ints, a
 * timestamp string and a truck number, with no annotations or logic. Each key constant equals its
 * field's name. The two strings start empty rather than null.
 */
package com.zalvenex.commercialmanager.data;

/**
 * Változók értékének aktuális értékét eltároló osztály
 */

public class FuelIntakeData {
    public static final String TOKEN = "token";
    public static final String DISTANCE = "distance";
    public static final String FUEL_INTAKE_VALUE = "fuelIntakeValue";
    public static final String TIMESTAMP = "timestamp";
    public static final String TRUCK_NUMBER = "truckNumber";

    /**
     * The int fields default to 0 when never set.
     */
    private int token;
    private int fuelIntakeValue;
    /**
     * The timestamp is kept as text, not as a numeric time value.
     */
    private String timestamp = "";
    private String truckNumber = "";
    private int distance;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public int getFuelIntakeValue() {
        return fuelIntakeValue;
    }

    public void setFuelIntakeValue(int fuelIntakeValue) {
        this.fuelIntakeValue = fuelIntakeValue;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }
}
