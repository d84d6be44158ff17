/*
 * Starts and steers the Bluetooth service through intents: each helper sends BluetoothService one
 * action, and the service hands the work to its BluetoothManager. The mode constants are compared
 * with the stored Bluetooth mode to decide whether the feature is on.
 */
package com.zalvenex.commercialmanager.bluetooth;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;

public class BluetoothCommands {
    public static final String SEND_MESSAGE_ACTION = "SEND_MESSAGE_ACTION";
    public static final String ENABLE_ACTION = "ENABLE_ACTION";
    public static final String DISABLE_ACTION = "DISABLE_ACTION";
    public static final String DISCONNECT_ACTION = "DISCONNECT_ACTION";
    public static final String MESSAGE_EXTRA = "MESSAGE_EXTRA";
    public static final String CONNECTION_NUMBER_EXTRA = "CONNECTION_NUMBER_EXTRA";
    /**
     * Stored mode values; the service picks its data handler from 1 or 2.
     */
    public static final int BLUETOOTH_OFF_MODE = 0;
    public static final int WEIGHING_SYSTEM_MODE = 1;

    public static final int RFID_READER_MODE = 2;
    public BluetoothCommands() {

    }

    /**
     * Uses a foreground start because the service calls startForeground in onCreate on Android 8
     * and later; the service then loads the saved devices and connects them.
     */
    public static void enable(Context context) {
        Intent startIntent = new Intent(context, BluetoothService.class);
        startIntent.setAction(ENABLE_ACTION);
        ContextCompat.startForegroundService(context, startIntent);

    }

    public static void enableIfNeeded(Context context) {
        if (isBluetoothOptionEnabled(context)) {
            enable(context);
        }
    }


    /**
     * The service stops every slot and then stops itself.
     */
    public static void disable(Context context) {
        Intent stopIntent = new Intent(context, BluetoothService.class);
        stopIntent.setAction(DISABLE_ACTION);
        context.startService(stopIntent);
    }

    public static void disconnect(Context context, CBluetoothDevice device) {
        Intent intent = new Intent(context, BluetoothService.class);
        intent.setAction(DISCONNECT_ACTION);
        intent.putExtra(BluetoothService.DEVICE, device);
        context.startService(intent);
    }

    public static CBluetoothDevice[] getDevices() {
        return BluetoothManager.getDevices();
    }

    /**
     * Any stored mode other than 0 counts as enabled, including unknown values.
     */
    public static boolean isBluetoothOptionEnabled(Context context) {
        return AppConfigModel.loadBluetoothMode(context) != BLUETOOTH_OFF_MODE;
    }

}
