/*
 * Holds one message as the server sends it in JSON, as a local database row, and as a Parcelable
 * passed between Android components. Jackson fills the annotated fields using the server keys, and
 * ORMLite stores the same fields in columns named by those keys, plus a local read flag. The
 * Parcel constructor and writeToParcel copy every field in one fixed order, including the two
 * unannotated ones.
 */
package com.zalvenex.commercialmanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

public class Message implements Parcelable {

	/**
	 * Each of these strings is both a JSON property name and a database column name, so renaming
	 * one changes both the wire format and the table schema.
	 */
	public static final String MESSAGE_ID_KEY = "MessageId";
	public static final String SUBJECT_KEY = "Subject";
	public static final String BODY_KEY = "Body";
	public static final String TIMESTAMP_KEY = "TimeStamp";
	public static final String REPLY_SENDER_KEY = "LastReplySenderName";
	public static final String REPLY_BODY_KEY = "LastReplyMessage";
	public static final String AUTHOR_NAME_KEY = "AuthorName";
	public static final String CUSTOMER_ID = "CustomerId";
	public static final String ROUTE_ID = "RouteId";

	/**
	 * This name is used only as a column name; unlike the keys above, it is not a JSON property
	 * name.
	 */
	public static final String MESSAGE_STATUS = "message_status";

	/**
	 * ORMLite assigns this local auto-increment key on insert. It is separate from messageId,
	 * which holds the server's identifier.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@JsonProperty(MESSAGE_ID_KEY)
	@DatabaseField(columnName = MESSAGE_ID_KEY)
	private int messageId;

	@JsonProperty(SUBJECT_KEY)
	@DatabaseField(columnName = SUBJECT_KEY)
	private String messageSubject = "";

	@JsonProperty(BODY_KEY)
	@DatabaseField(columnName = BODY_KEY)
	private String messageBody = "";

	@JsonProperty(AUTHOR_NAME_KEY)
	@DatabaseField(columnName = AUTHOR_NAME_KEY)
	private String authorName = "";

	@JsonProperty(TIMESTAMP_KEY)
	@DatabaseField(columnName = TIMESTAMP_KEY)
	private String regDate = "";

	@JsonProperty(REPLY_SENDER_KEY)
	@DatabaseField(columnName = REPLY_SENDER_KEY)
	private String replySender = "";

	@JsonProperty(REPLY_BODY_KEY)
	@DatabaseField(columnName = REPLY_BODY_KEY)
	private String replyBody = "";

	@JsonProperty(CUSTOMER_ID)
	@DatabaseField(columnName = CUSTOMER_ID)
	private int customerId;

	@JsonProperty(ROUTE_ID)
	@DatabaseField(columnName = ROUTE_ID)
	private int routeId;

	/**
	 * Starts false when an object is constructed; a row loaded from the database takes the stored
	 * column value instead.
	 */
	@DatabaseField(columnName = MESSAGE_STATUS)
	private boolean isMessageRead = false;

	/**
	 * These two fields have no database annotation, so they are not stored as columns. They still
	 * travel inside the parcel.
	 */
	private int authorId;
	/**
	 * Starts as an empty list so addImagePath can append without first creating one.
	 */
	private List<String> photosPathList = new ArrayList<String>();

	public Message() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

    /**
     * The Parcel has no field names, so these reads must follow exactly the order and types that
     * writeToParcel writes. A change to either method must be mirrored in the other, or values
     * land in the wrong fields.
     */
    protected Message(Parcel in) {
        this.id = in.readInt();
        this.messageId = in.readInt();
        this.messageSubject = in.readString();
        this.messageBody = in.readString();
        this.authorName = in.readString();
        this.regDate = in.readString();
        this.replySender = in.readString();
        this.replyBody = in.readString();
        // Rebuilds the list written by writeStringList as a new ArrayList.
        this.photosPathList = in.createStringArrayList();
        this.authorId = in.readInt();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.isMessageRead = in.readByte() != 0;
        this.customerId = in.readInt();
        this.routeId = in.readInt();
    }

    /**
     * Android uses this to rebuild single Message objects and arrays from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public String getMessageSubject() {
		return messageSubject;
	}

	public void setMessageSubject(String messageSubject) {
		this.messageSubject = messageSubject;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getReplyBody() {
		return replyBody;
	}

	public void setReplyBody(String replyBody) {
		this.replyBody = replyBody;
	}

	public String getReplySender() {
		return replySender;
	}

	public void setReplySender(String replySender) {
		this.replySender = replySender;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	/**
	 * Appends through the getter, so it adds to whichever list is currently held.
	 * setPhotosPathList stores the caller's list reference rather than a copy.
	 */
	public void addImagePath(String photoPath) {
		getPhotosPathList().add(photoPath);
	}

	public List<String> getPhotosPathList() {
		return photosPathList;
	}

	public void setPhotosPathList(List<String> photosPathList) {
		this.photosPathList = photosPathList;
	}

	public int getAuthorId() {
		return authorId;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public boolean isMessageRead() {
		return isMessageRead;
	}

	public void setMessageRead(boolean isMessageRead) {
		this.isMessageRead = isMessageRead;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getRouteId() {
		return routeId;
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	/**
	 * Writes thirteen values in the fixed order that the Parcel constructor reads them back; the
	 * flags argument is not used.
	 */
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.messageId);
        dest.writeString(this.messageSubject);
        dest.writeString(this.messageBody);
        dest.writeString(this.authorName);
        dest.writeString(this.regDate);
        dest.writeString(this.replySender);
        dest.writeString(this.replyBody);
        dest.writeStringList(this.photosPathList);
        dest.writeInt(this.authorId);
        dest.writeByte(this.isMessageRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.customerId);
        dest.writeInt(this.routeId);
    }
}
