/*
 * Callbacks the connection layer uses to report per-slot connection events and state codes to its
 * owner.
 */
package com.zalvenex.commercialmanager.bluetooth;

public interface BluetoothConnectionListener {
    void onConnected(CBluetoothDevice device);

    void onDisconnected(CBluetoothDevice device);

    void onConnectionFailed(CBluetoothDevice device);

    void onConnectionLost(CBluetoothDevice device);

    void onStateChanged(int number, int state);


}
