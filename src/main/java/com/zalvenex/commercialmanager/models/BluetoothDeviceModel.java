package com.zalvenex.commercialmanager.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;
import com.zalvenex.commercialmanager.utils.JsonUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

/**
 * Persists the Bluetooth device list as JSON in its own private preferences file.
 */
public class BluetoothDeviceModel {
    public final static String BLUETOOTH_PREF_NAME = "bluetoothPrefName";
    public final static String DEVICE_INFO = "deviceInfo";

    /**
     * Serializes array of CBluetoothDevice and saves it into shared preferences
     * @param context context
     * @param devices array of CBluetoothDevice
     */
    public static void save(Context context, CBluetoothDevice[] devices) {
        // A serialization failure is only logged and nothing is applied, so the previously saved
        // value stays in place.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(BLUETOOTH_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String dataToSave = JsonUtils.writeJson(devices);
            editor.putString(DEVICE_INFO, dataToSave);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e("Can't deserialize saved bluetooth data", e);
        }
    }

    /**
     * Deserializes data from shared preferences and returns it to caller
     * @param context context
     * @return array of CBluetoothDevice, or two default devices when the saved data
     * can't be deserialized (nothing to deserialize)
     */
    public static CBluetoothDevice[] load(Context context) throws IllegalArgumentException {
        // Any exception while reading or parsing falls back to two default-constructed devices, so
        // callers get a non-null array of length 2 in that case.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(BLUETOOTH_PREF_NAME, Context.MODE_PRIVATE);
            String devicesData = sharedPreferences.getString(DEVICE_INFO, null);

            return JsonUtils.readJson(devicesData, CBluetoothDevice[].class);
        } catch (Exception e) {
            CBluetoothDevice[] devices = new CBluetoothDevice[2];
            for (int i = 0; i < devices.length; i++) {
                devices[i] = new CBluetoothDevice();
            }
            return devices;
        }
    }

    /**
     * Clears shared preferences from Bluetooth prefs.
     * @param context context
     */
    public static void clear(Context context) {
        // Clears the whole Bluetooth preferences file, not only DEVICE_INFO.
        SharedPreferences sharedPreferences = context.getSharedPreferences(BLUETOOTH_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }
}
