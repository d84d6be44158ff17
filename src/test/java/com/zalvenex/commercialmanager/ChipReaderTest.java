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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChipReaderTest {

    /** A chip that is on no bin. */
    private static final byte[] NEW_CHIP = {(byte) 0xE2, 0x00, 0x34, 0x12, (byte) 0xB0, 0x1C, 0x00, 0x77};

    private Context app;

    @Before
    public void readerModeWithTheJobsOfTheDay() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Jobs.save();
        Devices.useDevices(app, false);
    }

    @Test
    public void chipReadInCollectModeOpensItsJobAndBin() throws Exception {
        Activity main = Devices.start(new Intent(app, Main.class));

        Devices.read(Jobs.TAGGED_CHIP_FRAME);

        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals(Jobs.CUSTOMER_ID, opened.getIntExtra("CurrentListGroup", -1));
        Activity binDetails = AppLauncher.follow(AppLauncher.start(opened));
        assertEquals(BinDetailsActivity.class, binDetails.getClass());
        assertEquals(Jobs.TAGGED_CHIP, ((TextView) binDetails.findViewById(R.id.tv_rfid_number_value)).getText().toString());
    }

    @Test
    public void chipReadFromTheBinRowTagsTheBin() throws Exception {
        Devices.start(new Intent(app, Main.class));
        Activity job = AppLauncher.start(new Intent(app, TaskDetails.class).putExtra("CurrentListGroup", Jobs.CUSTOMER_ID));

        tagButton(job, 70002).performClick();
        Devices.read(NEW_CHIP);

        assertEquals("E2003412B01C0077", Jobs.bin(70002).getChipCode());
        assertEquals("E2003412B01C0077", StackChipCodeModel.load().get(0).getChipcode());
        assertEquals(View.GONE, tagButton(job, 70002).getVisibility());
    }

    @Test
    public void readsOfAChipTooSoonUnknownOrAlreadyUsedPlayTheirToneInstead() throws Exception {
        Activity main = Devices.start(new Intent(app, Main.class));

        Devices.read(NEW_CHIP);
        assertEquals(ToneGenerator.TONE_PROP_NACK, lastTone());

        BinsModel.updateBin(Jobs.bin(70001).setLastScanTime(ago(TimeUnit.MINUTES.toMillis(179))));
        Devices.read(Jobs.TAGGED_CHIP_FRAME);
        assertEquals(ToneGenerator.TONE_PROP_BEEP2, lastTone());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        BinsModel.updateBin(Jobs.bin(70001).setLastScanTime(ago(TimeUnit.MINUTES.toMillis(181))));
        Devices.read(Jobs.TAGGED_CHIP_FRAME);
        assertEquals(TaskDetails.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity job = AppLauncher.start(new Intent(app, TaskDetails.class).putExtra("CurrentListGroup", Jobs.CUSTOMER_ID));
        tagButton(job, 70002).performClick();
        Devices.read(Jobs.TAGGED_CHIP_FRAME);
        assertEquals(ToneGenerator.TONE_SUP_ERROR, lastTone());
        StackChipCodeModel.save(List.of(new StackChipCode("E2003412B01C0077")));
        tagButton(job, 70002).performClick();
        Devices.read(NEW_CHIP);
        assertEquals(ToneGenerator.TONE_SUP_ERROR, lastTone());
        assertTrue(Jobs.bin(70002).getChipCode().isEmpty());
    }

    /** The tag button of the bin's row in the job's bin list. */
    private static View tagButton(Activity job, int binTaskId) {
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
        return tones.get(tones.size() - 1).type();
    }

    private static String ago(long millis) {
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - millis));
    }
}
