/*
 * Describes one bin type as it arrives in JSON, is stored by ORMLite and passes through Parcels.
 * The server's Id lands in bin_type_id and is stored in the binTypeId column. The id field is a
 * separate key generated by the database, so the two numbers need not match. The Parcel
 * constructor reads the five fields in the same order writeToParcel writes them.
 */
package com.zalvenex.commercialmanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

/**
 * Bin Type Model
 */

public class BinType implements Parcelable {

    public static final String BIN_TYPE_ID = "binTypeId";
    public static final String BIN_SIZE = "Size";
    public static final String BIN_TYPE_DESCRIPTION_KEY = "Description";
    public static final String BIN_TARE_WEIGHT = "TareWeight";
    public static final String ID_KEY = "Id";

    @JsonProperty(ID_KEY)
    @DatabaseField(columnName = BIN_TYPE_ID)
    private int bin_type_id;

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(BIN_SIZE)
    @DatabaseField(columnName = BIN_SIZE)
    private int bin_size;

    @JsonProperty(BIN_TYPE_DESCRIPTION_KEY)
    @DatabaseField(columnName = BIN_TYPE_DESCRIPTION_KEY)
    private String binTypeDescription;

    /**
     * Defaults to an empty string, whereas binTypeDescription has no default and stays null when
     * the JSON omits it.
     */
    @JsonProperty(BIN_TARE_WEIGHT)
    @DatabaseField(columnName = BIN_TARE_WEIGHT)
    private String tareWeight = "";

    public int getBin_type_id() {
        return bin_type_id;
    }

    public void setBin_type_id(int bin_type_id) {
        this.bin_type_id = bin_type_id;
    }

    public int getBin_size() {
        return bin_size;
    }

    public void setBin_size(int bin_size) {
        this.bin_size = bin_size;
    }

    public String getBinTypeDescription() {
        return binTypeDescription;
    }

    public void setBinTypeDescription(String binTypeDescription) {
        this.binTypeDescription = binTypeDescription;
    }

    public String getTareWeight() {
        return tareWeight;
    }

    public void setBinTareWeight(String tareWeight) {
        this.tareWeight = tareWeight;
    }

    /**
     * Empty constructor that ORMLite and Jackson use to create instances before filling their
     * fields.
     */
    public BinType() {

    }

    /**
     * The read order must mirror writeToParcel: id, bin_type_id, bin_size, description, then tare
     * weight.
     */
    public BinType(Parcel in) {
        id = in.readInt();
        bin_type_id = in.readInt();
        bin_size = in.readInt();
        binTypeDescription = in.readString();
        tareWeight = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bin_type_id);
        dest.writeInt(bin_size);
        dest.writeString(binTypeDescription);
        dest.writeString(tareWeight);
    }

    public static final Creator<BinType> CREATOR = new Creator<BinType>() {
        @Override
        public BinType createFromParcel(Parcel in) {
            return new BinType(in);
        }

        @Override
        public BinType[] newArray(int size) {
            return new BinType[size];
        }
    };
}
