/*
 * Describes one Bluetooth device by address and name, plus the connection state the manager keeps
 * for its slot. Jackson persists only address and name, while the Parcel form also carries the
 * state, so it travels with the device in intents. Two devices are the same when their addresses
 * match ignoring case.
 */
package com.zalvenex.commercialmanager.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CBluetoothDevice implements Parcelable {

    /**
     * State codes the manager writes here and broadcasts; only STATE_CONNECTED makes isConnected
     * true and lets writes through.
     */
    public static final int STATE_CONNECTED = 3;  // now connected to a remote device
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connecting
    public static final int STATE_LISTEN = 1;     // now listening for incoming connecting
    public static final int STATE_NONE = 0;       // we're doing nothing
    public static final int STATE_UNKNOWN = -1;   // state not known yet
    public static final int CONNECTION_FAILED = 5;
    public static final int STATE_LOST = 4;
    public static final int DISABLED = 6;
    public static final int STATE_NO_DEVICE_DATA = 7;
    public static final String NAME_KEY = "deviceName";
    public static final String ADDRESS_KEY = "address";
    public static final Creator<CBluetoothDevice> CREATOR = new Creator<CBluetoothDevice>() {
        @Override
        public CBluetoothDevice createFromParcel(Parcel in) {
            return new CBluetoothDevice(in);
        }

        @Override
        public CBluetoothDevice[] newArray(int size) {
            return new CBluetoothDevice[size];
        }
    };


    /**
     * Not persisted, so a device loaded from storage starts at STATE_UNKNOWN.
     */
    @JsonIgnore
    private int state = STATE_UNKNOWN;


    @JsonProperty(ADDRESS_KEY)
    private String address = "";


    @JsonProperty(NAME_KEY)
    private String name = "";

    public CBluetoothDevice() {
    }

    /**
     * A null argument is turned into an IllegalArgumentException.
     */
    public CBluetoothDevice(BluetoothDevice bluetoothDevice) {
        try {
            address = bluetoothDevice.getAddress();
            name = bluetoothDevice.getName();
        } catch (NullPointerException e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them (state, address, name); the two
     * methods must change together.
     */
    protected CBluetoothDevice(Parcel in) {
        state = in.readInt();
        address = in.readString();
        name = in.readString();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /**
     * True when the address is null or has no characters; the name is not checked.
     */
    @JsonIgnore
    public boolean isEmpty() {
        return TextUtils.isEmpty(address);
    }

    @JsonIgnore
    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    /**
     * Leaves the state unchanged.
     */
    public void clear() {
        address = "";
        name = "";
    }

    @Override
    public String toString() {
        return name + "\n" + address;
    }

    /**
     * Only addresses are compared, ignoring case; name and state play no part. Throws if this
     * address or the argument is null.
     */
    public boolean equals(CBluetoothDevice device) {
        return getAddress().equalsIgnoreCase(device.getAddress());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(address);
        dest.writeString(name);
    }
}
