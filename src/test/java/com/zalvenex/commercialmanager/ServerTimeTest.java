/*
 * Checks that a time-zone change broadcast after login makes the app fetch the server time again.
 * It also checks that the app stores a correction whose delta is server time minus phone time.
 * Queued work is drained after each step so the requests finish before the assertions.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalvenex.commercialmanager.data.TimeCorrection;
import com.zalvenex.commercialmanager.models.TimeCorrectionModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {

    @Before
    public void startBackend() throws Exception {
        BackendProcess.restart();
    }

    @Test
    public void timeChangeInMainStoresTheServerTimeDelta() throws Exception {
        Activity main = Driver.logIn("jsmith", "green123");
        AndroidHost.runQueuedWork();
        // Whole seconds, because the stored server time is compared against this value.
        long before = System.currentTimeMillis() / 1000L;

        main.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        ShadowLooper.idleMainLooper();
        AndroidHost.runQueuedWork();

        TimeCorrection stored = TimeCorrectionModel.getTimeCorrection(main);
        assertTrue(stored.getServerTime() >= before);
        assertEquals(stored.getServerTime() - stored.getPhoneTime(), stored.getDelta());
        // The delta is a few seconds at most, since the phone and the backend share one clock.
        assertTrue(Math.abs(stored.getDelta()) <= 5);
        // Counts every GetTime request since login, so the broadcast must have added one.
        assertEquals(2, Driver.sent("GetTime").size());
    }
}
