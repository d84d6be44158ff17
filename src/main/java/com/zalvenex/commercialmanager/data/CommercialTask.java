/*
 * Holds one collection task that Jackson fills from server JSON, OrmLite stores as a row, and
 * Android passes between components as a Parcel. Most string constants serve as both the JSON key
 * and the column name. The local-only fields (completion, route, weight, signature and photo
 * paths, clean status) carry just a column. Most setters return the same instance, so a task can
 * be built in one chained expression. writeToParcel and the Parcel constructor must move the
 * fields in exactly the same order, because a Parcel carries no field names.
 */
package com.zalvenex.commercialmanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.zalvenex.commercialmanager.models.UserModel;

/**
 * Unknown JSON keys are ignored rather than failing deserialization, so extra server properties do
 * not break task parsing.
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue", "NullableProblems"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommercialTask implements Parcelable {
    // Lower-case constants such as this one name columns only; they appear in no @JsonProperty, so
    // server keys never bind to those fields by annotation.
    public static final String IS_COMPLETED = "task_completed";
    public static final String IS_AD_HOC = "IsAdhoc";
    public static final String AD_HOC_STATE = "AdhocStatus";
    public static final String SAVED_FOR_ROUTE = "saved_for_route";
    public static final String SIGNATURE_REQUIRED = "SignatureRequired";
    public static final String PICTURE_REQUIRED = "PictureRequired";
    public static final String NOTE = "Note";
    public static final String COLLECTION_DATE = "LastCollectionDate";
    public static final String CALL_IN_ADVANCE = "CallInAdvance";
    public static final String KEY_REQUIRED = "KeyRequired";
    public static final String SPECIAL_INSTRUCTIONS = "SpecialInstructions";
    public static final String CUSTOMER_ID = "CustomerID";
    public static final String CUSTOMER = "Customer";
    public static final String CUSTOMER_NAME = "CustomerName";
    public static final String PHONE = "Phone";
    public static final String ADDRESS_LINE_1 = "AddressLine1";
    public static final String ADDRESS_LINE_2 = "AddressLine2";
    public static final String DATE = "Date";
    public static final String TIMESTAMP = "NcdTimestamp";
    public static final String GATE_CODE = "GateCode";
    public static final String LAT = "Lat";
    public static final String LNG = "Lng";
    public static final String IS_OVERDUE = "IsOverdue";
    public static final String SIGNATURE_PATH = "signature_path";
    public static final String PHOTO_PATH_BEFORE_CLEANING = "photo_path_before_cleaning";
    public static final String PHOTO_PATH_AFTER_CLEANING = "photo_path_after_cleaning";
    public static final String CLEAN_STATUS = "clean_status";
    public static final String CLEAN_WEIGHT = "clean_weight";
    // OrmLite assigns this key on insert, so it is 0 until the task has been saved; it also
    // travels in the Parcel, so a copy keeps the same row identity.
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(CUSTOMER_ID)
    @DatabaseField(columnName = CUSTOMER_ID)
    private int customerId = 0;

    // Set from the current user's route in the no-arg constructor; it has a column but no JSON key
    // annotation.
    @DatabaseField(columnName = SAVED_FOR_ROUTE)
    private int forRoute = 0;

    @DatabaseField(columnName = CLEAN_WEIGHT)
    private int weight = 0;

    @JsonProperty(CUSTOMER)
    @DatabaseField(columnName = CUSTOMER)
    private String customer = "";

    @JsonProperty(CUSTOMER_NAME)
    @DatabaseField(columnName = CUSTOMER_NAME)
    private String customerName = "";

    @JsonProperty(ADDRESS_LINE_1)
    @DatabaseField(columnName = ADDRESS_LINE_1)
    private String address1 = "";

    @JsonProperty(ADDRESS_LINE_2)
    @DatabaseField(columnName = ADDRESS_LINE_2)
    private String address2 = "";

    @JsonProperty(PHONE)
    @DatabaseField(columnName = PHONE)
    private String phoneNumber = "";

    @DatabaseField(columnName = SIGNATURE_PATH)
    private String signaturePath = "";

    @JsonProperty(NOTE)
    @DatabaseField(columnName = NOTE)
    private String note = "";

    @JsonProperty(DATE)
    @DatabaseField(columnName = DATE)
    private String date = "";

    @JsonProperty(COLLECTION_DATE)
    @DatabaseField(columnName = COLLECTION_DATE)
    private String collectionDate = "";

    @JsonProperty(GATE_CODE)
    @DatabaseField(columnName = GATE_CODE)
    private String gateCode = "";

    @JsonProperty(SPECIAL_INSTRUCTIONS)
    @DatabaseField(columnName = SPECIAL_INSTRUCTIONS)
    private String specialInstructions = "";

    @DatabaseField(columnName = IS_COMPLETED)
    private boolean taskCompleted = false;

    @JsonProperty(IS_AD_HOC)
    @DatabaseField(columnName = IS_AD_HOC)
    private boolean taskAdhoc = false;

    @JsonProperty(IS_OVERDUE)
    @DatabaseField(columnName = IS_OVERDUE)
    private boolean taskOverdue = false;

    // No initializer, so it reads 0 whenever neither the JSON nor the row supplies a value.
    @JsonProperty(AD_HOC_STATE)
    @DatabaseField(columnName = AD_HOC_STATE)
    private int adHocState;

    // The requirement flags keep the raw int from JSON and the column, and their getters return
    // that int unchanged, so callers decide how each value is read.
    @JsonProperty(SIGNATURE_REQUIRED)
    @DatabaseField(columnName = SIGNATURE_REQUIRED)
    private int isSignatureRequirement;

    @JsonProperty(PICTURE_REQUIRED)
    @DatabaseField(columnName = PICTURE_REQUIRED)
    private int pictureRequirement;

    @JsonProperty(CALL_IN_ADVANCE)
    @DatabaseField(columnName = CALL_IN_ADVANCE)
    private int callInAdvance;

    @JsonProperty(KEY_REQUIRED)
    @DatabaseField(columnName = KEY_REQUIRED)
    private int keyRequired;

    // Unlike the other strings, lat and lng have no initializer and stay null when the JSON omits
    // them; Parcel writeString and readString pass null through.
    @JsonProperty(LAT)
    @DatabaseField(columnName = LAT)
    private String lat;

    @JsonProperty(LNG)
    @DatabaseField(columnName = LNG)
    private String lng;

    //================================================== Photos Segment ================================================================================

    @DatabaseField(columnName = CLEAN_STATUS)
    private boolean cleanStatus = false;

    @DatabaseField(columnName = PHOTO_PATH_BEFORE_CLEANING)
    private String photoPathBeforeCleaning = "";
    @DatabaseField(columnName = PHOTO_PATH_AFTER_CLEANING)
    private String photoPathAfterCleaning = "";

    // Defaults to 0 when the JSON has no value under the TIMESTAMP key.
    @JsonProperty(TIMESTAMP)
    @DatabaseField(columnName = TIMESTAMP)
    private long timestamp = 0;

    //=====================================================Getters and Setters =====================
    public CommercialTask() {
        // Jackson and OrmLite build instances through this constructor, so every such task starts
        // tagged with the logged-in user's route. OrmLite then overwrites forRoute with the stored
        // column value when loading a row. UserModel.getUser() must already return a user here.
        this.setForRoute(UserModel.getUser().getRouteId());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    // Returns this so calls chain, e.g. new CommercialTask().setCustomerId(5).setNote("x") yields
    // one task with both values set.
    public CommercialTask setCustomerId(int customerId) {
        this.customerId = customerId;
        return this;
    }

    public int getForRoute() {
        return forRoute;
    }

    public CommercialTask setForRoute(int forRoute) {
        this.forRoute = forRoute;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public CommercialTask setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public String getCustomer() {
        return customer;
    }

    public CommercialTask setCustomer(String customer) {
        this.customer = customer;
        return this;
    }

    public String getCustomerName() {
        return customerName;
    }

    public CommercialTask setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public String getAddress1() {
        return address1;
    }

    public CommercialTask setAddress1(String address1) {
        this.address1 = address1;
        return this;
    }

    public String getAddress2() {
        return address2;
    }

    public CommercialTask setAddress2(String address2) {
        this.address2 = address2;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public CommercialTask setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public CommercialTask setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
        return this;
    }

    public String getNote() {
        return note;
    }

    public CommercialTask setNote(String note) {
        this.note = note;
        return this;
    }

    public String getDate() {
        return date;
    }

    public CommercialTask setDate(String date) {
        this.date = date;
        return this;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public CommercialTask setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public CommercialTask setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public String getLng() {
        return lng;
    }

    public CommercialTask setLng(String lng) {
        this.lng = lng;
        return this;
    }


    // Named like a boolean getter but returns the stored int as is; the same holds for
    // isPictureRequirement, isCallInAdvance and isKeyRequired.
    public int isSignatureRequirement() {
        return isSignatureRequirement;
    }

    public CommercialTask setSignatureRequirement(int isSignatureRequirement) {
        this.isSignatureRequirement = isSignatureRequirement;
        return this;
    }

    public int isPictureRequirement() {
        return pictureRequirement;
    }

    public CommercialTask setPictureRequirement(int pictureRequirement) {
        this.pictureRequirement = pictureRequirement;
        return this;
    }

    public boolean isTaskCompleted() {
        return taskCompleted;
    }

    public CommercialTask setTaskCompleted(boolean taskCompleted) {
        this.taskCompleted = taskCompleted;
        return this;
    }

    public boolean isTaskOverdue() {
        return taskOverdue;
    }

    public CommercialTask setTaskOverdue(boolean taskOverdue) {
        this.taskOverdue = taskOverdue;
        return this;
    }

    public boolean isTaskAdhoc() {
        return taskAdhoc;
    }

    public CommercialTask setTaskAdhoc(boolean taskAdhoc) {
        this.taskAdhoc = taskAdhoc;
        return this;
    }

    // Unlike most setters here, this one returns void, so it cannot sit inside a setter chain.
    public void setAdHocState(int adHocState) {
        this.adHocState = adHocState;
    }

    public int getAdHocState() {
        return adHocState;
    }

    public String getGateCode() {
        return gateCode;
    }

    public CommercialTask setGateCode(String gateCode) {
        this.gateCode = gateCode;
        return this;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public CommercialTask setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
        return this;
    }

    public int isCallInAdvance() {
        return callInAdvance;
    }

    public CommercialTask setCallInAdvance(int callInAdvance) {
        this.callInAdvance = callInAdvance;
        return this;
    }

    public int isKeyRequired() {
        return keyRequired;
    }

    public CommercialTask setKeyRequired(int keyRequired) {
        this.keyRequired = keyRequired;
        return this;
    }

    //=====================================================Cleaned Photos on after/before cleaning =====================

    public boolean getCleanStatus() {
        return cleanStatus;
    }

    // The photo-segment setters also return void and cannot be chained.
    public void setCleanStatus(boolean cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    public String getPhotoPathBeforeCleaning() {
        return photoPathBeforeCleaning;
    }

    public void setPhotoPathBeforeCleaning(String photoPathBeforeCleaning) {
        this.photoPathBeforeCleaning = photoPathBeforeCleaning;
    }

    public String getPhotoPathAfterCleaning() {
        return photoPathAfterCleaning;
    }

    public void setPhotoPathAfterCleaning(String photoPathAfterCleaning) {
        this.photoPathAfterCleaning = photoPathAfterCleaning;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // Reads fields in exactly the order writeToParcel writes them: eight ints, thirteen strings,
    // four booleans as bytes, the two photo paths, the timestamp and finally adHocState. A new
    // field must go at the same position in both methods, or every later read picks up the wrong
    // value. This constructor does not call the no-arg one, so forRoute comes from the Parcel
    // rather than from the current user.
    protected CommercialTask(Parcel in) {
        id = in.readInt();
        customerId = in.readInt();
        forRoute = in.readInt();
        weight = in.readInt();
        isSignatureRequirement = in.readInt();
        pictureRequirement = in.readInt();
        callInAdvance = in.readInt();
        keyRequired = in.readInt();

        customer = in.readString();
        customerName = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        phoneNumber = in.readString();
        signaturePath = in.readString();
        note = in.readString();
        date = in.readString();
        collectionDate = in.readString();
        gateCode = in.readString();
        specialInstructions = in.readString();
        lat = in.readString();
        lng = in.readString();

        // Each boolean was written as byte 1 or 0, and any nonzero byte reads back as true, so a
        // completed task written as 1 is restored as completed.
        taskCompleted = in.readByte() != 0;
        taskAdhoc = in.readByte() != 0;
        taskOverdue = in.readByte() != 0;
        cleanStatus = in.readByte() != 0;

        photoPathBeforeCleaning = in.readString();
        photoPathAfterCleaning = in.readString();

        timestamp = in.readLong();
        adHocState = in.readInt();
    }

    // Android uses CREATOR to rebuild tasks from a Parcel; newArray only allocates an empty array
    // of the requested size.
    public static final Creator<CommercialTask> CREATOR = new Creator<CommercialTask>() {
        @Override
        public CommercialTask createFromParcel(Parcel in) {
            return new CommercialTask(in);
        }

        @Override
        public CommercialTask[] newArray(int size) {
            return new CommercialTask[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    // The flags argument is ignored, so the output is the same for every write context.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(customerId);
        parcel.writeInt(forRoute);
        parcel.writeInt(weight);
        parcel.writeInt(isSignatureRequirement);
        parcel.writeInt(pictureRequirement);
        parcel.writeInt(callInAdvance);
        parcel.writeInt(keyRequired);
        parcel.writeString(customer);
        parcel.writeString(customerName);
        parcel.writeString(address1);
        parcel.writeString(address2);
        parcel.writeString(phoneNumber);
        parcel.writeString(signaturePath);
        parcel.writeString(note);
        parcel.writeString(date);
        parcel.writeString(collectionDate);
        parcel.writeString(gateCode);
        parcel.writeString(specialInstructions);
        parcel.writeString(lat);
        parcel.writeString(lng);
        // Booleans go out as single bytes, true as 1 and false as 0, matching the readByte() != 0
        // checks on the reading side.
        parcel.writeByte((byte) (taskCompleted ? 1 : 0));
        parcel.writeByte((byte) (taskAdhoc ? 1 : 0));
        parcel.writeByte((byte) (taskOverdue ? 1 : 0));
        parcel.writeByte((byte) (cleanStatus ? 1 : 0));
        parcel.writeString(photoPathBeforeCleaning);
        parcel.writeString(photoPathAfterCleaning);
        parcel.writeLong(timestamp);
        parcel.writeInt(adHocState);
    }
}
