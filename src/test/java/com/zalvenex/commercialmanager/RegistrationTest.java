/*
 * Registers the device with a four-digit company PIN against a restarted backend. An accepted PIN
 * stores the server URL and the company name and then opens the login screen. A rejected PIN
 * leaves the URL empty, starts no screen and shows exactly one toast.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.zalvenex.commercialmanager.activities.Login;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void startBackend() throws Exception {
        BackendProcess.restart();
    }

    /**
     * Puts one character of pin in each of the four fields, so pin needs at least four characters
     * or substring throws. It then presses register and runs the queued work, so the backend's
     * answer is applied before the assertions.
     */
    private static void register(Activity pinScreen, String pin) throws Exception {
        int[] fields = {R.id.et_pin_1, R.id.et_pin_2, R.id.et_pin_3, R.id.et_pin_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) pinScreen.findViewById(fields[i])).setText(pin.substring(i, i + 1));
        }
        pinScreen.findViewById(R.id.btn_register).performClick();
        AndroidHost.runQueuedWork();
    }

    @Test
    public void companyPinSavesTheCompanyAndOpensLogin() throws Exception {
        Activity pinScreen = AppLauncher.launch();

        register(pinScreen, "1234");

        assertEquals("https://server.example/", RestUrlProvider.getRestUrl(pinScreen));
        assertEquals("Green Waste Ltd", RestUrlProvider.getCompanyName(pinScreen));
        assertEquals(Login.class, AppLauncher.follow(pinScreen).getClass());
    }

    @Test
    public void wrongPinShowsTheErrorAndSavesNothing() throws Exception {
        Activity pinScreen = AppLauncher.launch();

        register(pinScreen, "9999");

        assertEquals("", RestUrlProvider.getRestUrl(pinScreen));
        // Null here means the rejected PIN started no next screen.
        assertNull(org.robolectric.Shadows.shadowOf(pinScreen).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
