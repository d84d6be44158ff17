/*
 * Represents one position fix with its accuracy, motion values and timing. It can be built from an
 * Android Location, from bare coordinates, or from a Parcel. Distance and time from the previous
 * point and acceleration start at 0 and change only through setters, so a caller must compute them
 * from consecutive points. Equality, hashing and toString use only latitude and longitude.
 * Implementing ILatLng lets a point feed setLocation on another point.
 */
package com.zalvenex.commercialmanager.data;

import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class GeoPoint implements Parcelable, ILatLng {

    /**
     * No setter exists, so id stays 0 except when restored from a Parcel.
     */
    private int id;
    private float accuracy = 0;
    private double latitude = 0;
    private double longitude = 0;
    private float bearing = 0;
    private float speed = 0;
    private float acceleration = 0;

    private int distanceFromPreviousPoint = 0;
    private double timeFromPreviousPoint = 0;

    private long time = 0;
    private long elapsedRealTimeNanos = 0;

    public GeoPoint() {
    }

    public GeoPoint(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    /**
     * time comes from the device clock at the moment of construction, not from the Location's own
     * fix time; accuracy, bearing and speed are copied as the Location reports them.
     */
    public GeoPoint(Location location) {
        accuracy = location.getAccuracy();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        bearing = location.getBearing();
        speed = location.getSpeed();
        time = Calendar.getInstance().getTimeInMillis();
        // getElapsedRealtimeNanos exists only from API 17 (Jelly Bean MR1), so on older devices
        // this field stays 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            elapsedRealTimeNanos = location.getElapsedRealtimeNanos();
        }
    }

    /**
     * Reads in writeToParcel's order, which differs from the field declarations because
     * acceleration comes after timeFromPreviousPoint, so both methods must change together.
     */
    protected GeoPoint(Parcel in) {
        id = in.readInt();
        accuracy = in.readFloat();
        latitude = in.readDouble();
        longitude = in.readDouble();
        bearing = in.readFloat();
        speed = in.readFloat();
        distanceFromPreviousPoint = in.readInt();
        timeFromPreviousPoint = in.readDouble();
        acceleration = in.readFloat();
        time = in.readLong();
        elapsedRealTimeNanos = in.readLong();
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };

    public int getId() {
        return id;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * A speed of exactly 0 counts as having no speed, as does any negative value.
     */
    public boolean hasSpeed() {
        return speed > 0;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getElapsedRealTimeNanos() {
        return elapsedRealTimeNanos;
    }

    public void setElapsedRealTimeNanos(long elapsedRealTimeNanos) {
        this.elapsedRealTimeNanos = elapsedRealTimeNanos;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Copies only the two coordinates; accuracy, speed, bearing and timing stay as they were.
     */
    public void setLocation(ILatLng location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public float getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public int getDistanceFromPreviousPoint() {
        return distanceFromPreviousPoint;
    }

    public void setDistanceFromPreviousPoint(int distanceFromPreviousPoint) {
        this.distanceFromPreviousPoint = distanceFromPreviousPoint;
    }

    public double getTimeFromPreviousPoint() {
        return timeFromPreviousPoint;
    }

    public void setTimeFromPreviousPoint(double timeFromPreviousPoint) {
        this.timeFromPreviousPoint = timeFromPreviousPoint;
    }


    @Override
    public String toString() {
        // Produces "lat,lng" using Java's double formatting, e.g. 47.5 and 19.04 give
        // "47.5,19.04".
        return String.valueOf(latitude + "," + longitude);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GeoPoint geo = (GeoPoint) obj;
        // Compares doubles exactly, so two points at the same coordinates are equal even when
        // their time, speed or accuracy differ.
        return latitude == geo.latitude && longitude == geo.longitude;

    }

    @Override
    public int hashCode() {
        // Combines the two coordinate hashes as 31 * h(lat) + h(lng), matching equals, which also
        // looks only at coordinates.
        int result = Double.valueOf(latitude).hashCode();
        result = 31 * result + Double.valueOf(longitude).hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeFloat(accuracy);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeFloat(bearing);
        parcel.writeFloat(speed);
        parcel.writeInt(distanceFromPreviousPoint);
        parcel.writeDouble(timeFromPreviousPoint);
        parcel.writeFloat(acceleration);
        parcel.writeLong(time);
        parcel.writeLong(elapsedRealTimeNanos);
    }
}
