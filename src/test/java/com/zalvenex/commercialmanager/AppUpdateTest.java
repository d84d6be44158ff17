/*
 * Checks the app-update flow end to end against a freshly restarted backend process. After login,
 * the test polls the main looper until the "Update available" dialog shows and accepts it. It then
 * waits for the install intent that the main activity starts. Finally it checks three things: the
 * intent's action, MIME type, provider authority and read-grant flag; the fields of the logged
 * /getapp request; and that the saved APK matches, byte for byte, what the download URL serves.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Before
    public void startBackend() throws Exception {
        BackendProcess.restart();
    }

    /** The updater's replies come on loopj's own threads and are handed to the main looper. */
    private static <T> T waitFor(Supplier<T> what) throws Exception {
        // Gives up after 300 rounds of 100 ms, so a reply has about 30 seconds to arrive before
        // the test fails.
        for (int i = 0; i < 300; i++) {
            // Idling first runs any callbacks the background threads have posted, so the check
            // that follows can see their effect.
            ShadowLooper.idleMainLooper();
            T found = what.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing came");
    }

    private static AlertDialog updateOffer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs already dismissed, so isShowing is checked too,
            // and the title is matched as a CharSequence through contentEquals.
            if (dialog.isShowing() && "Update available".contentEquals(Shadows.shadowOf(dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Activity main = Driver.logIn("jsmith", "green123");

        waitFor(AppUpdateTest::updateOffer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The updater hands the downloaded file on by starting an activity from the main screen,
        // so that started intent is the one checked.
        Intent install = waitFor(() -> Shadows.shadowOf(main).getNextStartedActivity());

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.SunriseInnovations.Commercial.provider", install.getData().getAuthority());
        // The installer reads the APK through the content provider, so the intent must carry the
        // read-URI grant.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        JsonNode check = null;
        // If several /getapp requests were logged, the last one wins.
        for (JsonNode request : BackendProcess.received()) {
            if (request.path("path").asText().endsWith("/getapp")) {
                check = request.path("fields");
            }
        }
        assertEquals("1234", check.path("pin").asText());
        assertEquals(main.getPackageName(), check.path("packageName").asText());
        File apk = new File(main.getExternalFilesDir(null), "appUpdate/realise.apk");
        // The expected bytes are fetched independently from the same URL, so the assertion
        // compares them with what the app saved.
        try (InputStream served = new URL("https://updates.example/downloads/CommercialManager-427002.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }
}
