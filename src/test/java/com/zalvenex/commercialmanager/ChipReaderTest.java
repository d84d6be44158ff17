/*
 * Exercises the RFID reader against job 60101 of route 2 after a shift has started. Before each
 * test, bin 71002's chip is cleared and a new reader is saved to slot 0, so each test gets a fresh
 * connection. Devices.start waits for the reader to connect, and Devices.read feeds a chip's bytes
 * and waits for the scanner's finished broadcast. The tests check three outcomes: in collect mode
 * a known chip opens its job and bin; after the tag button a read tags that bin; and a read that
 * is too soon, unknown or already used plays a tone instead.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvenex.commercialmanager.activities.BinDetailsActivity;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.StackChipCode;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.StackChipCodeModel;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The RFID reader: a chip read opens its job or tags the bin waiting for it. */
@RunWith(RobolectricTestRunner.class)
public class ChipReaderTest {

    /** Job 60101 of route 2 (Temple Quay Offices): bin 71001 is tagged with this chip, bin 71002 is not tagged yet. */
    private static final int CUSTOMER_ID = 5101;
    /**
     * The chip already on bin 71001 in the test data; NEW_CHIP is on no bin, so it can tag bin
     * 71002.
     */
    private static final String CHIP_OF_BIN_71001 = "E2003412B01C1001";
    private static final String NEW_CHIP = "E2003412B01C0077";

    /**
     * Set before each test from the started shift; bin lookups and screens use it.
     */
    private Context app;

    /**
     * Clearing bin 71002 here undoes a tag left by an earlier test, and false saves just a reader
     * on slot 0.
     */
    @Before
    public void signedInWithTheReader() throws Exception {
        app = Driver.startShift("mbrown", "bins456").getApplication();
        BinsModel.setBinChipCode(bin(71002).getId(), "");
        Devices.useDevices(app, false);
    }

    @Test
    public void chipReadInCollectModeOpensItsJobAndBin() throws Exception {
        Devices.start(new Intent(app, Main.class));

        Devices.read(CHIP_OF_BIN_71001);

        // nextStarted skips other started screens, such as the ad-hoc job Main offers on its own.
        Intent opened = Devices.nextStarted(TaskDetails.class);
        assertEquals(CUSTOMER_ID, opened.getIntExtra("CurrentListGroup", -1));
        AppLauncher.start(opened);
        // Opening the job goes straight on to the scanned bin's details, which show the chip code
        // read.
        Activity binDetails = AppLauncher.start(Devices.nextStarted(BinDetailsActivity.class));
        assertEquals(CHIP_OF_BIN_71001, ((TextView) binDetails.findViewById(R.id.tv_rfid_number_value)).getText().toString());
    }

    @Test
    public void chipReadFromTheBinRowTagsTheBin() throws Exception {
        Devices.start(new Intent(app, Main.class));
        Activity job = AppLauncher.start(new Intent(app, TaskDetails.class).putExtra("CurrentListGroup", CUSTOMER_ID));

        tagButton(job, 71002).performClick();
        Devices.read(NEW_CHIP);

        assertEquals(NEW_CHIP, bin(71002).getChipCode());
        // The tag is also recorded at the front of the stacked chip codes.
        assertEquals(NEW_CHIP, StackChipCodeModel.load().get(0).getChipcode());
        // Once tagged, the row hides its tag button.
        assertEquals(View.GONE, tagButton(job, 71002).getVisibility());
    }

    @Test
    public void readsOfAChipTooSoonUnknownOrAlreadyUsedPlayTheirToneInstead() throws Exception {
        Devices.start(new Intent(app, Main.class));

        // A chip that belongs to no bin gets the NACK tone.
        Devices.read(NEW_CHIP);
        assertEquals(ToneGenerator.TONE_PROP_NACK, lastTone());

        // A last scan 179 minutes ago gives BEEP2 and opens nothing, while 181 minutes opens the
        // job, so the cut-off lies between the two.
        BinsModel.updateBin(bin(71001).setLastScanTime(minutesAgo(179)));
        Devices.read(CHIP_OF_BIN_71001);
        assertEquals(ToneGenerator.TONE_PROP_BEEP2, lastTone());
        assertNull(Devices.nextStarted(TaskDetails.class));
        BinsModel.updateBin(bin(71001).setLastScanTime(minutesAgo(181)));
        Devices.read(CHIP_OF_BIN_71001);
        assertEquals(CUSTOMER_ID, Devices.nextStarted(TaskDetails.class).getIntExtra("CurrentListGroup", -1));

        Activity job = AppLauncher.start(new Intent(app, TaskDetails.class).putExtra("CurrentListGroup", CUSTOMER_ID));
        // Tagging bin 71002 with a chip already on bin 71001 is refused with the error tone.
        tagButton(job, 71002).performClick();
        Devices.read(CHIP_OF_BIN_71001);
        assertEquals(ToneGenerator.TONE_SUP_ERROR, lastTone());
        // A chip already among the stacked chip codes is refused as well, and bin 71002 stays
        // untagged.
        StackChipCodeModel.save(List.of(new StackChipCode(NEW_CHIP)));
        tagButton(job, 71002).performClick();
        Devices.read(NEW_CHIP);
        assertEquals(ToneGenerator.TONE_SUP_ERROR, lastTone());
        assertTrue(bin(71002).getChipCode().isEmpty());
    }

    /**
     * Looks the bin up by its bin task id within the job's customer, re-reading the database each
     * call so it sees fresh values.
     */
    private static Bin bin(int binTaskId) {
        for (Bin bin : BinsModel.getBinByCustomerId(CUSTOMER_ID)) {
            if (bin.getBinTaskId() == binTaskId) {
                return bin;
            }
        }
        throw new AssertionError("no bin " + binTaskId);
    }

    /** The tag button of the bin's row in the job's bin list. */
    private static View tagButton(Activity job, int binTaskId) {
        // Idles first so the list reflects changes a read has just posted.
        ShadowLooper.idleMainLooper();
        ListView bins = job.findViewById(R.id.lvBins);
        for (int position = 0; position < bins.getAdapter().getCount(); position++) {
            Object item = bins.getAdapter().getItem(position);
            if (item instanceof Bin && ((Bin) item).getBinTaskId() == binTaskId) {
                return bins.getAdapter().getView(position, null, bins).findViewById(R.id.addChipcodeButton);
            }
        }
        throw new AssertionError("no row of bin " + binTaskId);
    }

    private static int lastTone() {
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        // Takes the latest played tone; this throws if none has played yet.
        return tones.get(tones.size() - 1).type();
    }

    /**
     * The timestamp uses the app's TIMESTAMP_FORMAT and an English locale, so the app can parse
     * the value stored in the bin.
     */
    private static String minutesAgo(long minutes) {
        return new SimpleDateFormat(OldTimeUtils.TIMESTAMP_FORMAT, Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes)));
    }
}
