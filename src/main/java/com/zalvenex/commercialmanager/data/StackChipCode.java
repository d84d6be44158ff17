/*
 * Stores one chip code string as a local ORMLite row keyed by a generated id, with no JSON
 * mapping.
 */
package com.zalvenex.commercialmanager.data;

import com.j256.ormlite.field.DatabaseField;

public class StackChipCode {

	public static final String ID = "id";
	public static final String CHIP_CODE = "chip_code";

	@DatabaseField(columnName = ID, generatedId = true)
	private int id;

	@DatabaseField(columnName = CHIP_CODE)
	private String chipCode = "";

	/**
	 * Sets the code directly; the no-argument constructor below leaves it as an empty string.
	 */
	public StackChipCode(String chipCode) {
		this.chipCode = chipCode;
	}

	public StackChipCode() {

	}

	public String getChipcode() {
		return chipCode;
	}

	public void setChipcode(String chipCode) {
		this.chipCode = chipCode;
	}
}
