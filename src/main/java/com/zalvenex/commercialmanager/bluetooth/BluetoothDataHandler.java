/*
 * Receives each incoming message along with the connection slot it came from.
 */
package com.zalvenex.commercialmanager.bluetooth;

public interface BluetoothDataHandler {
    void onNewMessage(int connectionNumber, String message);
}
