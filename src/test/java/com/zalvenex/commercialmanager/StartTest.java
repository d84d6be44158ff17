/*
 * Launches the app through the manifest launcher without saving a company first. It expects the
 * PIN registration screen with its register button.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.zalvenex.commercialmanager.activities.PinCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithNoCompanySavedShowsPinRegistration() throws Exception {
        // No backend is started here; the first screen is chosen from stored state alone.
        Activity screen = AppLauncher.launch();

        assertEquals(PinCodeActivity.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.btn_register));
    }
}
