/*
 * Upper-cases each text message from a Bluetooth RFID reader and hands it to the shared
 * ChipCodesScanner for checking.
 */
package com.zalvenex.commercialmanager.bluetooth.rfid;

import com.zalvenex.commercialmanager.bluetooth.BluetoothDataHandler;
import com.zalvenex.commercialmanager.functions.ChipCodesScanner;

public class RfidReaderDataHandler implements BluetoothDataHandler {
    @Override
    public void onNewMessage(int connectionNumber, String message) {
        // The connection number is ignored here, so every connection is treated as a chip code
        // source.
        sendIncomingMessageNotification(message.toUpperCase());
    }

    private void sendIncomingMessageNotification(String message) {
        ChipCodesScanner.getInstance().checkScan(message);
    }
}
