/*
 * Records a customer's answer to an ad hoc commercial task: whether it was accepted, the execute
 * date as text, and the bin task ids it covers. ORMLite stores id, executeDate, status, the id
 * list and customerId. The CommercialTask and the Bin list have no column and only travel through
 * Parcels, alongside the stored fields.
 */
package com.zalvenex.commercialmanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

public class CommercialAdHocTask implements Parcelable {

    public static final String BIN_TASK_ID = "BinTaskId";
    public static final String STATUS = "Status";
    public static final String EXECUTE_DATE = "ExecuteDate";
    public static final String CUSTOMER_ID = "CustomerId";

    @DatabaseField(generatedId = true)
    private int id;
    private CommercialTask commercialTask;
    private List<Bin> bins;
    @DatabaseField(columnName = EXECUTE_DATE)
    private String executeDate;
    @DatabaseField(columnName = STATUS)
    private boolean status;
    /**
     * The whole list is stored as one Java-serialized value in the BinTaskId column;
     * DataType.SERIALIZABLE needs a Serializable field type, which ArrayList is.
     */
    @DatabaseField(columnName = BIN_TASK_ID, dataType = DataType.SERIALIZABLE)
    private ArrayList<String> binTaskIds;
    @DatabaseField(columnName = CUSTOMER_ID)
    private int customerId;

    public CommercialTask getCommercialTask() {
        return commercialTask;
    }

    public void setCommercialTask(CommercialTask commercialTask) {
        this.commercialTask = commercialTask;
    }

    public List<Bin> getBins() {
        return bins;
    }

    public void setBins(List<Bin> bins) {
        this.bins = bins;
    }

    /**
     * Joins the parts as year.month.day with no zero padding, so day 5 and month 3 end in ".3.5";
     * month is stored exactly as passed.
     */
    public void setExecuteDate(int day, int month, int year) {
        executeDate = year + "." + month + "." + day;
    }

    /**
     * status starts false, so a new task reads the same as a declined one until setAccepted is
     * called.
     */
    public void setAccepted() {
        status = true;
    }

    public void setDeclined() {
        status = false;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public boolean getStatus() {
        return status;
    }

    public List<String> getBinTaskIds() {
        return binTaskIds;
    }

    public void setBinTaskIds(ArrayList<String> binTaskIds) {
        this.binTaskIds = binTaskIds;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public CommercialAdHocTask() {

    }

    /**
     * Reads fields in the order writeToParcel writes them. The Bin list uses Bin.CREATOR to
     * rebuild each element, and a list written as null comes back null.
     */
    protected CommercialAdHocTask(Parcel in) {
        id = in.readInt();
        commercialTask = in.readParcelable(CommercialTask.class.getClassLoader());
        bins = in.createTypedArrayList(Bin.CREATOR);
        executeDate = in.readString();
        status = in.readByte() != 0;
        binTaskIds = in.createStringArrayList();
        customerId = in.readInt();
    }

    public static final Creator<CommercialAdHocTask> CREATOR = new Creator<CommercialAdHocTask>() {
        @Override
        public CommercialAdHocTask createFromParcel(Parcel in) {
            return new CommercialAdHocTask(in);
        }

        @Override
        public CommercialAdHocTask[] newArray(int size) {
            return new CommercialAdHocTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(commercialTask, flags);
        dest.writeTypedList(bins);
        dest.writeString(executeDate);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeStringList(binTaskIds);
        dest.writeInt(customerId);
    }
}
