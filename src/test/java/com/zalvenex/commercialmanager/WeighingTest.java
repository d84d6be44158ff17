/*
 * Checks, under Robolectric, how frames from the Bluetooth scale become a bin's gross weight. The
 * first test logs a driver in and reads the bin's chip on the main screen. It then opens the task
 * and the bin details screen and sends a non-weight frame that only raises a toast. After a
 * repeated weighing with a real weight, the bin holds its gross weight, net weight and raw frame,
 * and counts as collected. The second test feeds frames straight to WeighingSystemDataHandler and
 * reads the action and GrossWeight extra of the newest broadcast the application sent.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvenex.commercialmanager.activities.BinDetailsActivity;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.bluetooth.weighingSystem.WeighingSystemDataHandler;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.models.BinsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Weighing a bin with the Bluetooth scale and the rules of the scale's frames. */
@RunWith(RobolectricTestRunner.class)
public class WeighingTest {

    private static final String GROSS_WEIGHT = "sunriseinnovations.WIS.GROSS_WEIGHT.BROADCAST";
    private static final String USELESS_RESPONSE = "sunriseinnovations.WIS.USELESS_RESPONSE.BROADCAST";
    /** Bin 71001 of job 60101 (route 2): an 1100 l bin, tare 58 kg. */
    private static final String CHIP_OF_BIN_71001 = "E2003412B01C1001";

    /**
     * A line of the weighing system: status digit at 1 (0 = a weight), the signed weight in its 7
     * characters from 33, the unit of mass at 48 (1 kg, 2 metric ton, 3 pound, 4 short ton).
     */
    private static String frame(char status, String weight, char unit) {
        // The padding places each field: 'S' and the status fill 0–1, 31 spaces fill 2–32, the 7
        // weight characters fill 33–39, 8 spaces fill 40–47, and the unit lands at 48.
        return "S" + status + " ".repeat(31) + weight + " ".repeat(8) + unit + "\r\n";
    }

    @Test
    public void scaleFrameFillsTheGrossWeightOfTheScannedBinAndCollectsIt() throws Exception {
        Context app = Driver.startShift("mbrown", "bins456").getApplication();
        Devices.useDevices(app, true);
        Devices.start(new Intent(app, Main.class));
        Devices.read(CHIP_OF_BIN_71001);
        AppLauncher.start(Devices.nextStarted(TaskDetails.class));
        Activity binDetails = AppLauncher.start(Devices.nextStarted(BinDetailsActivity.class));

        // Status '1' is not a weight, so the handler broadcasts the useless action and the screen
        // shows its toast instead of filling the bin.
        Devices.send(1, frame('1', "+012345", '1').getBytes(), USELESS_RESPONSE);
        assertEquals(binDetails.getString(R.string.useless_weighing_response), ShadowToast.getTextOfLatestToast());
        binDetails.findViewById(R.id.bt_repeat_weighing).performClick();
        String weighing = frame('0', "+012345", '1');
        // Status '0' with unit 1 reads +012345 as 123.45 kg.
        Devices.send(1, weighing.getBytes(), GROSS_WEIGHT);

        Bin bin = BinsModel.getBinByChipCode(CHIP_OF_BIN_71001);
        assertEquals("123.45", bin.getGrossWeight());
        // Net is gross less the 58 kg tare: 123.45 − 58 = 65.45.
        assertEquals("65.45", bin.getNetWeight());
        // The whole raw frame, CR LF included, is kept as the weight data.
        assertEquals(weighing, bin.getWeightData());
        assertTrue(bin.isCollected());
        assertTrue(binDetails.isFinishing());
    }

    @Test
    public void scaleFramesGiveTheGrossWeightInTheirUnitWithItsSignOrAreUseless() {
        assertEquals("123.45", weigh(frame('0', "+012345", '1')));
        // The sign is kept: -000500 in kg gives -5.0.
        assertEquals("-5.0", weigh(frame('0', "-000500", '1')));
        assertEquals("12,345", weigh(frame('0', "+012345", '2')));
        assertEquals("12345", weigh(frame('0', "+012345", '3')));
        assertEquals("12.345", weigh(frame('0', "+012345", '4')));
        // A status other than '0', a unit character outside 1–4 and a line too short to hold the
        // fields each get the useless action.
        assertEquals(USELESS_RESPONSE, weighAction(frame('2', "+012345", '1')));
        assertEquals(USELESS_RESPONSE, weighAction(frame('0', "+012345", 'k')));
        assertEquals(USELESS_RESPONSE, weighAction(frame('?', "+012345", '1')));
        assertEquals(USELESS_RESPONSE, weighAction("\r\n"));
    }

    private static String weigh(String frame) {
        // Frames passed here must be valid weights; the gross weight comes from the extra of the
        // broadcast just sent.
        assertEquals(GROSS_WEIGHT, weighAction(frame));
        return lastBroadcast().getStringExtra("GrossWeight");
    }

    /** What the app's weighing system handler makes of a line from the scale (connection 1). */
    private static String weighAction(String frame) {
        new WeighingSystemDataHandler().onNewMessage(1, frame);
        return lastBroadcast().getAction();
    }

    private static Intent lastBroadcast() {
        List<Intent> broadcasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Broadcasts pile up over the test, so the last one answers the most recent frame; with
        // none sent, the get throws.
        return broadcasts.get(broadcasts.size() - 1);
    }
}
