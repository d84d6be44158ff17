/*
 * Holds one bin task record that arrives as JSON, is stored as a database row and is passed
 * between Android components as a Parcel. Jackson fills the fields marked with JSON keys and skips
 * unknown keys, while ORMLite maps every field to the column named by the string constants. The
 * Parcel constructor and writeToParcel copy all the same fields in one fixed order. Every
 * no-argument construction stamps the bin with the current user's route, so a user must be
 * available before JSON parsing or database loading creates instances. Fill level is kept as text
 * and rounded to an int on request, and coordinates are only taken from a recent location fix.
 */
package com.zalvenex.commercialmanager.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.util.Calendar;

/**
 * Model corresponding to Bin
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class Bin implements Parcelable {

    /**
     * Column names for the table; CUSTOMER_ID, FILL_LEVEL, DAYS_TO_NEXT_INSPECTION, TARA_WEIGHT
     * and BIN_TASK_POSITION also serve as JSON keys on the fields below, while the other fields
     * use separate literal JSON keys or none.
     */
    public static final String BIN_TYPE = "bin_type";
    public static final String BIN_TYPE_ID = "bin_type_id";
    public static final String WASTE_TYPE = "waste_type";
    public static final String WASTE_TYPE_ID = "waste_type_id";
    public static final String BIN_TASK_ID = "bin_task_id";
    public static final String CUSTOMER_ID = "CustomerId";
    public static final String BIN_ORDER_ID = "bin_order_id";
    public static final String JOB_ID = "job_id";
    public static final String CHIP_CODE = "chip_code";
    public static final String TASK_DATE = "task_date";
    public static final String PHOTO_PATH = "photo_path";
    public static final String WAS_BINDED = "was_binded";
    public static final String IS_COMPLETED = "is_completed";
    public static final String IS_COLLECTED = "is_collected";
    public static final String IS_OVERFULL = "is_overfull";
    public static final String IS_CONTAMINATED = "is_contaminated";
    public static final String IS_PROBLEM = "is_problem";
    public static final String PERCENT_FULL = "percent_full";
    public static final String NON_REASON = "non_reason";
    public static final String FOR_ROUTE = "for_route";
    public static final String OVERDUE = "overdue";
    public static final String AD_HOC = "ad_hoc";
    public static final String AD_HOC_STATE = "ad_hoc_state";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String TIME_LOG = "time_log";
    public static final String LAST_SCAN_TIME = "last_scan_time";
    public static final String SOMETHING_CHANGED = "something_changed";
    public static final String NEW_BIN = "new_bin";
    public static final String FILL_LEVEL = "FillPercent";
    public static final String DAYS_TO_NEXT_INSPECTION = "DaysToNextInspection";
    public static final String GROSS_WEIGHT = "GrossWeight";
    public static final String NET_WEIGHT = "BinNetWeight";
    public static final String TARA_WEIGHT = "BinTaraWeight";
    public static final String WEIGHT_DATA = "WeightData";
    public static final String BIN_TASK_POSITION = "BinTaskPosition";

    /**
     * Values for adHocState, which is read from the JSON key AdhocStatus; because action-required
     * is 0 and the field has no initializer, a bin whose state was never set reads as action
     * required.
     */
    public static final int AD_HOC_ACCEPTED = 1;
    public static final int AD_HOC_ACTION_REQUIRED = 0;
    public static final int AD_HOC_DECLINED = 2;

    /**
     * Local row key that the database generates on insert; it is not in the JSON, so a freshly
     * parsed bin holds 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = TIME_LOG)
    private int timeLogId;

    /**
     * The server's JSON key and the column name differ here and on most fields below, so a rename
     * must keep both the JsonProperty and the columnName in place.
     */
    @JsonProperty("BinTaskID")
    @DatabaseField(columnName = BIN_TASK_ID)
    private int binTaskId = 0;

    @JsonProperty(CUSTOMER_ID)
    @DatabaseField(columnName = CUSTOMER_ID)
    private int customerId = 0;

    @DatabaseField(columnName = BIN_ORDER_ID)
    private int binOrderId = 0;

    @JsonProperty("JobID")
    @DatabaseField(columnName = JOB_ID)
    private int jobId = 0;

    @DatabaseField(columnName = FOR_ROUTE)
    private int forRoute = 0;

    /**
     * Starts at -1 rather than 0, so a bin with no recorded percentage can be told apart from one
     * set to 0.
     */
    @DatabaseField(columnName = PERCENT_FULL)
    private int percentFull = -1;

    @DatabaseField(columnName = NON_REASON)
    private int nonReason = 0;

    @DatabaseField(columnName = SOMETHING_CHANGED)
    private int change = 0;

    @JsonProperty("BinType")
    @DatabaseField(columnName = BIN_TYPE)
    private String binType = "";

    @DatabaseField(columnName = BIN_TYPE_ID)
    private int binTypeId = 0;

    @JsonProperty("WasteType")
    @DatabaseField(columnName = WASTE_TYPE)
    private String wasteType = "";

    @DatabaseField(columnName = WASTE_TYPE_ID)
    private int wasteTypeId = 0;

    @JsonProperty("ChipCode")
    @DatabaseField(columnName = CHIP_CODE)
    private String chipCode = "";

    @JsonProperty("TaskDate")
    @DatabaseField(columnName = TASK_DATE)
    private String taskDate = "";

    @DatabaseField(columnName = PHOTO_PATH)
    private String photoPath = "";

    @DatabaseField(columnName = LAST_SCAN_TIME)
    private String lastScanTime = "";

    @DatabaseField(columnName = WAS_BINDED)
    private boolean wasBinded = false;

    @DatabaseField(columnName = NEW_BIN)
    private boolean newBin = false;

    @DatabaseField(columnName = IS_COMPLETED)
    private boolean isCompleted = false;

    @DatabaseField(columnName = IS_COLLECTED)
    private boolean isCollected = false;

    @DatabaseField(columnName = IS_OVERFULL)
    private boolean isOverfull = false;

    @DatabaseField(columnName = IS_CONTAMINATED)
    private boolean isContaminated = false;

    @DatabaseField(columnName = IS_PROBLEM)
    private boolean isCustomerProblem = false;

    @DatabaseField(columnName = LAT)
    private String lat = "";

    @DatabaseField(columnName = LNG)
    private String lng = "";

    @JsonProperty("IsOverdue")
    @DatabaseField(columnName = OVERDUE)
    private boolean overdue = false;

    @JsonProperty("IsAdhoc")
    @DatabaseField(columnName = AD_HOC)
    private boolean adHoc = false;

    /**
     * Weight values are held as text exactly as received or set; nothing in this class parses
     * them.
     */
    @DatabaseField(columnName = GROSS_WEIGHT)
    private String grossWeight = "";

    @DatabaseField(columnName = WEIGHT_DATA)
    private String weightData = "";

    @JsonProperty(TARA_WEIGHT)
    @DatabaseField(columnName = TARA_WEIGHT)
    private String taraWeight = "";

    @DatabaseField(columnName = NET_WEIGHT)
    private String netWeight = "";

    /**
     * Kept as the raw JSON text; there is no setter, and getFillLevelAsInt converts it on each
     * call.
     */
    @JsonProperty(FILL_LEVEL)
    @DatabaseField(columnName = FILL_LEVEL)
    private String fillLevel = "";

    /**
     * The only String field without an initial value, so it stays null unless JSON or a Parcel
     * supplies one; writeString and readString carry that null through unchanged.
     */
    @JsonProperty(DAYS_TO_NEXT_INSPECTION)
    @DatabaseField(columnName = DAYS_TO_NEXT_INSPECTION)
    private String daysToInspection;

    @DatabaseField(columnName = AD_HOC_STATE)
    @JsonProperty("AdhocStatus")
    private int adHocState;

    @JsonProperty(BIN_TASK_POSITION)
    @DatabaseField(columnName = BIN_TASK_POSITION)
    private int binTaskPosition;

    /**
     * Jackson and ORMLite build instances through this constructor, so each parsed or loaded bin
     * first gets the current user's route, and ORMLite then replaces it with the stored for_route
     * value when loading a row; UserModel.getUser() must return a user at this point.
     */
    public Bin() {
        setForRoute(UserModel.getUser().getRouteId());
    }

    public int getId() {
        return id;
    }

    /**
     * Setters that return this allow chains such as new Bin().setBinTaskId(7).setJobId(3);
     * setNonReason, setPercentFull and setTaraWeight return void and so end a chain.
     */
    public Bin setId(int id) {
        this.id = id;
        return this;
    }

    public int getTimeLogId() {
        return timeLogId;
    }

    public Bin setTimeLogId(int timeLogId) {
        this.timeLogId = timeLogId;
        return this;
    }

    public int getBinTaskId() {
        return binTaskId;
    }

    public Bin setBinTaskId(int binTaskId) {
        this.binTaskId = binTaskId;
        return this;
    }

    public int getCustomerId() {
        return customerId;
    }

    public Bin setCustomerId(int customerId) {
        this.customerId = customerId;
        return this;
    }

    public int getBinOrderId() {
        return binOrderId;
    }

    public Bin setBinOrderId(int binOrderId) {
        this.binOrderId = binOrderId;
        return this;
    }

    public int getJobId() {
        return jobId;
    }

    public Bin setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }

    public int getForRoute() {
        return forRoute;
    }

    public Bin setForRoute(int forRoute) {
        this.forRoute = forRoute;
        return this;
    }

    public int getNonReason() {
        return nonReason;
    }

    public void setNonReason(int nonReason) {
        this.nonReason = nonReason;
    }

    public int getChange() {
        return change;
    }

    public Bin setChange(int change) {
        this.change = change;
        return this;
    }

    public int getPercentFull() {
        return percentFull;
    }

    public void setPercentFull(int percentFull) {
        this.percentFull = percentFull;
    }

    public String getBinType() {
        return binType;
    }

    public Bin setBinType(String binType) {
        this.binType = binType;
        return this;
    }

    public int getBinTypeId() {
        return binTypeId;
    }

    public Bin setBinTypeId(int binTypeId) {
        this.binTypeId = binTypeId;
        return this;
    }

    public String getWasteType() {
        return wasteType;
    }

    public Bin setWasteType(String wasteType) {
        this.wasteType = wasteType;
        return this;
    }

    public int getWasteTypeId() {
        return wasteTypeId;
    }

    public Bin setWasteTypeId(int wasteTypeId) {
        this.wasteTypeId = wasteTypeId;
        return this;
    }

    public String getChipCode() {
        return chipCode;
    }

    public Bin setChipCode(String chipCode) {
        this.chipCode = chipCode;
        return this;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public Bin setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
        return this;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public Bin setNetWeight(String netWeight) {
        this.netWeight = netWeight;
        return this;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public Bin setTaskDate(String taskDate) {
        this.taskDate = taskDate;
        return this;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Bin setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        return this;
    }

    public String getWeightData() {
        return weightData;
    }

    public Bin setWeightData(String weightData) {
        this.weightData = weightData;
        return this;
    }

    public String getTaraWeight() {
        return taraWeight;
    }

    public void setTaraWeight(String taraWeight) {
        this.taraWeight = taraWeight;
    }

    public boolean isWasBinded() {
        return wasBinded;
    }

    public Bin setWasBinded(boolean wasBinded) {
        this.wasBinded = wasBinded;
        return this;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public Bin setOverdue(boolean overdue) {
        this.overdue = overdue;
        return this;
    }

    public boolean isAdHoc() {
        return adHoc;
    }

    public Bin setAdHoc(boolean adHoc) {
        this.adHoc = adHoc;
        return this;
    }

    public int getAdHocState() {
        return adHocState;
    }

    public Bin setAdHocState(int adHocState) {
        this.adHocState = adHocState;
        return this;
    }

    public String getLastScanTime() {
        return lastScanTime;
    }

    public Bin setLastScanTime(String lastScanTime) {
        this.lastScanTime = lastScanTime;
        return this;
    }

    public boolean isNewBin() {
        return newBin;
    }

    public Bin setNewBin(boolean newBin) {
        this.newBin = newBin;
        return this;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public Bin setCompleted(boolean completed) {
        isCompleted = completed;
        return this;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public Bin setCollected(boolean collected) {
        isCollected = collected;
        return this;
    }

    public boolean isOverfull() {
        return isOverfull;
    }

    public Bin setOverfull(boolean overfull) {
        isOverfull = overfull;
        return this;
    }

    public boolean isContaminated() {
        return isContaminated;
    }

    public Bin setContaminated(boolean contaminated) {
        isContaminated = contaminated;
        return this;
    }

    public boolean isCustomerProblem() {
        return isCustomerProblem;
    }

    public Bin setCustomerProblem(boolean customerProblem) {
        isCustomerProblem = customerProblem;
        return this;
    }

    /**
     * Copies the fix's coordinates, as text via String.valueOf, only when its time is less than
     * 300000 ms (5 minutes) behind the current time in milliseconds: a fix 4 minutes old is
     * stored, while a 6-minute-old one leaves lat and lng at their previous values, which are
     * empty strings if never set. A null geo throws NullPointerException at geo.getTime().
     */
    public void setLocation(GeoPoint geo) throws NullPointerException {
        // Only save bin position if it was taken recently. (less than 5 minutes)
        // Else location is not valid anymore.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A fix time later than now gives a negative difference, which also passes this check.
        if (((currentTime - geo.getTime()) < 300000)) {
            this.lat = String.valueOf(geo.getLatitude());
            this.lng = String.valueOf(geo.getLongitude());
        }
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getBinTaskPosition() {
        return binTaskPosition;
    }

    public Bin setBinTaskPosition(int binTaskPosition) {
        this.binTaskPosition = binTaskPosition;
        return this;
    }

    public String getDaysToInspection() {
        return daysToInspection;
    }

    public Bin setDaysToInspection(String daysToInspection) {
        this.daysToInspection = daysToInspection;
        return this;
    }

    /**
     * Parses the text as a float and rounds to the nearest int, so "72.6" gives 73 and "40" gives
     * 40. Null or empty text returns -1 without logging, and unparsable text such as "n/a" is
     * logged and also returns -1, so the result alone cannot tell these cases apart.
     */
    public int getFillLevelAsInt() {
        if (TextUtils.isEmpty(fillLevel)) return -1;

        int result = -1;
        try {
            result = Math.round(Float.parseFloat(fillLevel));
        } catch (NumberFormatException nfe) {
            Log.e(nfe);
        }

        return result;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, which differs from the field
     * declarations (wasteTypeId before binTypeId, adHocState between adHoc and newBin). A field
     * added or moved must change both methods in step, or every later value is read into the wrong
     * field. This constructor does not run the no-argument one, so the route comes from the Parcel
     * rather than the current user.
     */
    protected Bin(Parcel in) {
        id = in.readInt();
        timeLogId = in.readInt();
        binTaskId = in.readInt();
        customerId = in.readInt();
        binOrderId = in.readInt();
        jobId = in.readInt();
        forRoute = in.readInt();
        percentFull = in.readInt();
        nonReason = in.readInt();
        change = in.readInt();
        wasteTypeId = in.readInt();
        binTypeId = in.readInt();
        daysToInspection = in.readString();
        binType = in.readString();
        wasteType = in.readString();
        chipCode = in.readString();
        taskDate = in.readString();
        photoPath = in.readString();
        lastScanTime = in.readString();
        fillLevel = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        wasBinded = in.readByte() != 0;
        overdue = in.readByte() != 0;
        adHoc = in.readByte() != 0;
        adHocState = in.readInt();
        newBin = in.readByte() != 0;
        isCompleted = in.readByte() != 0;
        isCollected = in.readByte() != 0;
        isOverfull = in.readByte() != 0;
        isContaminated = in.readByte() != 0;
        isCustomerProblem = in.readByte() != 0;
        lat = in.readString();
        lng = in.readString();
        grossWeight = in.readString();
        taraWeight = in.readString();
        netWeight = in.readString();
        weightData = in.readString();
        binTaskPosition = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every persisted field, including the local id and timeLogId, so the receiving side
     * gets the same row identity; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(timeLogId);
        dest.writeInt(binTaskId);
        dest.writeInt(customerId);
        dest.writeInt(binOrderId);
        dest.writeInt(jobId);
        dest.writeInt(forRoute);
        dest.writeInt(percentFull);
        dest.writeInt(nonReason);
        dest.writeInt(change);
        dest.writeInt(wasteTypeId);
        dest.writeInt(binTypeId);
        dest.writeString(daysToInspection);
        dest.writeString(binType);
        dest.writeString(wasteType);
        dest.writeString(chipCode);
        dest.writeString(taskDate);
        dest.writeString(photoPath);
        dest.writeString(lastScanTime);
        dest.writeString(fillLevel);
        dest.writeByte((byte) (wasBinded ? 1 : 0));
        dest.writeByte((byte) (overdue ? 1 : 0));
        dest.writeByte((byte) (adHoc ? 1 : 0));
        dest.writeInt(adHocState);
        dest.writeByte((byte) (newBin ? 1 : 0));
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        dest.writeByte((byte) (isCollected ? 1 : 0));
        dest.writeByte((byte) (isOverfull ? 1 : 0));
        dest.writeByte((byte) (isContaminated ? 1 : 0));
        dest.writeByte((byte) (isCustomerProblem ? 1 : 0));
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(grossWeight);
        dest.writeString(taraWeight);
        dest.writeString(netWeight);
        dest.writeString(weightData);
        dest.writeInt(binTaskPosition);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Bins, including lists read
     * with createTypedArrayList, as CommercialAdHocTask does.
     */
    public static final Creator<Bin> CREATOR = new Creator<Bin>() {
        @Override
        public Bin createFromParcel(Parcel in) {
            return new Bin(in);
        }

        @Override
        public Bin[] newArray(int size) {
            return new Bin[size];
        }
    };
}
