/*
 * Turns messages from a Bluetooth weighing system into app-wide broadcasts. Connection number 0
 * carries chip codes, which go to ChipCodesScanner; any other connection carries fixed-position
 * weight frames. A frame with '0' as its second character has its unit digit read at index 48 and
 * its seven weight characters at indices 33 to 39 converted into a gross weight string. The result
 * is broadcast together with the raw frame. Parse failures and other frames send an error
 * broadcast instead. unitOfMass and grossWeight are overwritten per frame, and unitOfMass must be
 * set before parseWeightValue runs.
 */
package com.zalvenex.commercialmanager.bluetooth.weighingSystem;

import android.content.Intent;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.bluetooth.BluetoothDataHandler;
import com.zalvenex.commercialmanager.functions.ChipCodesScanner;
import com.zalvenex.commercialmanager.utils.log.Log;

public class WeighingSystemDataHandler implements BluetoothDataHandler {
    /**
     * Unit codes as found in the single digit at index 48 of a weight frame.
     */
    public static final int KG = 1;
    public static final int METRIC_TON = 2;
    public static final int POUND = 3;
    public static final int SHORT_TON = 4;
    /**
     * Connection number whose messages are chip codes rather than weight frames.
     */
    public static final int MESSAGE_ID = 0;
    private String grossWeight;
    private int unitOfMass;

    @Override
    public void onNewMessage(int connectionNumber, String message) {
        if(connectionNumber == MESSAGE_ID) {
            sendIncomingMessageNotification(message.toUpperCase());
        }
        else {
            if (message.startsWith("0", 1)) {
                try {
                    // Frames shorter than 49 characters throw StringIndexOutOfBoundsException,
                    // which the generic catch turns into an error broadcast.
                    unitOfMass = Integer.parseInt(message.substring(48, 49));
                    parseWeightValue(message);
                    sendWeightBroadcast(message);
                } catch (NumberFormatException e) {
                    Log.e("Unable to parse unit of mass : NumberFormatException", e);
                    sendErrorWeightBroadcast();
                } catch (Exception e) {
                    Log.e("Wrong message from weighing system : Exception", e);
                    sendErrorWeightBroadcast();
                }
            } else {
                sendErrorWeightBroadcast();
            }
        }
    }

    private void sendIncomingMessageNotification(String message) {
        ChipCodesScanner.getInstance().checkScan(message.toUpperCase());
    }

    private void parseWeightValue(String message)
    {
        // '+' becomes a space, which float parsing trims; for example "+001234" gives " 001234".
        String weight = message.substring(33, 40).replace("+", " ");
        if(unitOfMass == POUND)
        {
            float floatWeight = Float.valueOf(weight);
            grossWeight = String.valueOf((int) floatWeight);
        }
        else if(unitOfMass == KG)
        {
            // Kilograms use five integer digits, so " 001234" becomes " 0012.34" and then "12.34".
            float floatWeight = Float.parseFloat(weight.substring(0, 5) + "." + weight.substring(5));
            grossWeight = String.valueOf(floatWeight);
        }
        else
        {
            // Any unit other than KG or POUND, unknown codes included, gets four integer digits.
            // Metric tons show a decimal comma.
            float floatWeight = Float.parseFloat(weight.substring(0, 4) + "." + weight.substring(4));
            if (unitOfMass == METRIC_TON) {
                grossWeight = String.valueOf(floatWeight).replaceAll("\\.", ",");
            } else {
                grossWeight = String.valueOf(floatWeight);
            }

        }
    }

    private void sendWeightBroadcast(String message) {
        Commercial.getInstance().sendBroadcast(new Intent("sunriseinnovations.WIS.GROSS_WEIGHT.BROADCAST").putExtra("GrossWeight", grossWeight).putExtra("WeightData", message));
    }

    private void sendErrorWeightBroadcast()
    {
        Commercial.getInstance().sendBroadcast(new Intent("sunriseinnovations.WIS.USELESS_RESPONSE.BROADCAST"));
    }

}
