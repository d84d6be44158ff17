/*
 * Describes a bin order entry that is filled from server JSON, kept as a local ORMLite row, and
 * passed between Android components as a Parcelable. The server's "Id" lands in binOrderId, while
 * ORMLite generates its own id. Tare weight is stored locally but ignored by Jackson. The Parcel
 * constructor and writeToParcel copy all seven fields in the same order.
 */
package com.zalvenex.commercialmanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class NewBin implements Parcelable {

	public static final String DESCRIPTION = "Description";
	public static final String PRICE = "Price";
	public static final String WASTE_TYPE_ID = "WasteTypeId";
	public static final String BIN_TYPE_ID = "BinTypeId";
	/**
	 * This lower-case column name is used only by the database; on the JSON side, ID_KEY names the
	 * same field.
	 */
	public static final String BIN_ORDER_ID = "binOrderId";
	public static final String BIN_TARE_WEIGHT = "TareWeight";
	public static final String ID_KEY = "Id";

	/**
	 * ORMLite generates this local key on insert; it is separate from the server's id, which is
	 * kept in binOrderId.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@JsonProperty(ID_KEY)
	@DatabaseField(columnName = BIN_ORDER_ID)
	private int binOrderId;

	@JsonProperty(DESCRIPTION)
	@DatabaseField(columnName = DESCRIPTION)
	private String description;

	/**
	 * The price is kept as text exactly as received, with no parsing or rounding in this class.
	 */
	@JsonProperty(PRICE)
	@DatabaseField(columnName = PRICE)
	private String price;

	@JsonProperty(BIN_TYPE_ID)
	@DatabaseField(columnName = BIN_TYPE_ID)
	private int binTypeID;

	@JsonProperty(WASTE_TYPE_ID)
	@DatabaseField(columnName = WASTE_TYPE_ID)
	private int wasteTypeID;

	/**
	 * Jackson ignores this field in both directions, so it is set only through setBinTareWeight or
	 * loaded from its column. It defaults to an empty string, whereas description and price start
	 * as null.
	 */
	@JsonIgnore
	@DatabaseField(columnName = BIN_TARE_WEIGHT)
	private String tareWeight = "";

	public NewBin() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBinOrderId() {
		return binOrderId;
	}

	public void setBinOrderId(int binOrderId) {
		this.binOrderId = binOrderId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getBinTypeID() {
		return binTypeID;
	}

	public void setBinTypeID(int binTypeID) {
		this.binTypeID = binTypeID;
	}

	public int getWasteTypeID() {
		return wasteTypeID;
	}

	public void setWasteTypeID(int wasteTypeID) {
		this.wasteTypeID = wasteTypeID;
	}

	public String getTareWeight() {
		return tareWeight;
	}

	public void setBinTareWeight(String tareWeight) {
		this.tareWeight = tareWeight;
	}

	/**
	 * Reads the seven values, including the local id and tare weight, in the order writeToParcel
	 * writes them. Keep both methods in step when a field is added.
	 */
	public NewBin(Parcel in) {
		this.id = in.readInt();
		this.binOrderId = in.readInt();
		this.description = in.readString();
		this.price = in.readString();
		this.binTypeID = in.readInt();
		this.wasteTypeID = in.readInt();
		this.tareWeight = in.readString();
	}

	/**
	 * Lets Android rebuild NewBin objects and arrays from a Parcel by delegating to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<NewBin> CREATOR = new Parcelable.Creator<NewBin>() {
		@Override
		public NewBin createFromParcel(Parcel source) {
			return new NewBin(source);
		}

		@Override
		public NewBin[] newArray(int size) {
			return new NewBin[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.binOrderId);
		dest.writeString(this.description);
		dest.writeString(this.price);
		dest.writeInt(this.binTypeID);
		dest.writeInt(this.wasteTypeID);
		dest.writeString(this.tareWeight);
	}
}
