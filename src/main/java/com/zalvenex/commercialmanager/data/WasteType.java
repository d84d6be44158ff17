/*
 * Holds one waste type taken from server JSON and keeps it as an ORMLite row. The server's "Id" is
 * stored in the wasteTypeId column, while ORMLite generates a separate local id. The description
 * uses its JSON name as its column name as well.
 */
package com.zalvenex.commercialmanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class WasteType {

	public static final String WASTE_TYPE_ID = "wasteTypeId";
	public static final String WASTE_TYPE_DESCRIPTION_KEY = "Description";
	public static final String ID_KEY = "Id";

	/**
	 * A local auto-increment key assigned on insert; it has no JSON key and no accessor in this
	 * class.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@JsonProperty(ID_KEY)
	@DatabaseField(columnName = WASTE_TYPE_ID)
	private int wasteTypeId;

	@JsonProperty(WASTE_TYPE_DESCRIPTION_KEY)
	@DatabaseField(columnName = WASTE_TYPE_DESCRIPTION_KEY)
	private String wasteTypeDescription;

	public WasteType(){
		
	}
	
	public int getWasteTypeId() {
		return wasteTypeId;
	}

	public void setWasteTypeId(int wasteTypeId) {
		this.wasteTypeId = wasteTypeId;
	}
	
	public String getWasteTypeDescription() {
		return wasteTypeDescription;
	}

	public void setWasteTypeDescription(String wasteTypeDescription) {
		this.wasteTypeDescription = wasteTypeDescription;
	}
}
