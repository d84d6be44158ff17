/*
 * Holds one reason option (a key, a description and a link) that is read from server JSON, stored
 * by ORMLite and passed between Android components as a Parcelable. Each setter returns the
 * instance, so several values can be set in one chained expression.
 */
package com.zalvenex.commercialmanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class NotServicingReasons implements Parcelable {

	public static final String PROBLEM_ID = "Key";
	public static final String PROBLEM_NAME = "Description";
	public static final String PROBLEM_LINK = "Link";

	/**
	 * ORMLite generates this local key. It is not written to the parcel, so a copy rebuilt from a
	 * Parcel has id 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@JsonProperty(PROBLEM_ID)
	@DatabaseField(columnName = PROBLEM_ID)
	private int problemId;

	@JsonProperty(PROBLEM_NAME)
	@DatabaseField(columnName = PROBLEM_NAME)
	private String problemName;

	@JsonProperty(PROBLEM_LINK)
	@DatabaseField(columnName = PROBLEM_LINK)
	private String problemLink;

	public NotServicingReasons() {
	}

	public int getProblemId() {
		return problemId;
	}

	public NotServicingReasons setProblemId(int problemId) {
		this.problemId = problemId;
		return this;
	}

	public String getProblemName() {
		return problemName;
	}

	public NotServicingReasons setProblemName(String problemName) {
		this.problemName = problemName;
		return this;
	}

	public String getProblemLink() {
		return problemLink;
	}

	public NotServicingReasons setProblemLink(String problemLink) {
		this.problemLink = problemLink;
		return this;
	}


	/**
	 * Reads problemId, problemName and problemLink in that order, matching the order writeToParcel
	 * writes them.
	 */
	public NotServicingReasons(Parcel in) {
		this.problemId = in.readInt();
		this.problemName = in.readString();
		this.problemLink = in.readString();
	}

	public static final Parcelable.Creator<NotServicingReasons> CREATOR = new Parcelable.Creator<NotServicingReasons>() {
		@Override
		public NotServicingReasons createFromParcel(Parcel source) {
			return new NotServicingReasons(source);
		}

		@Override
		public NotServicingReasons[] newArray(int size) {
			return new NotServicingReasons[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.problemId);
		dest.writeString(this.problemName);
		dest.writeString(this.problemLink);
	}
}
