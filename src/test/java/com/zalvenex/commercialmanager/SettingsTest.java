/*
 * Drives the settings screens from login through the admin password gate, then toggles the admin
 * modes. Each toggle is checked in two places: the value saved by SettingsProvider and
 * AppConfigModel, and the services started or stopped as a result. The started helper drains
 * Robolectric's record of started services, so each call reports only what happened since the
 * previous call.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalvenex.commercialmanager.activities.AdminSettingsActivity;
import com.zalvenex.commercialmanager.activities.Settings;
import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.services.GPSLocationService;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Shared with started(), which reads this application's started-service queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adminPasswordOpensAdminSettingsWhichSaveTheModesAndStartWhatTheyGovern() throws Exception {
        BackendProcess.restart();
        Activity main = Driver.logIn("jsmith", "green123");
        main.findViewById(R.id.btnSettings).performClick();
        Activity settings = AppLauncher.follow(main);
        assertEquals(Settings.class, settings.getClass());
        // The settings screen must show this version string as the version item's summary.
        assertEquals("0.4.27.1", ((TextView) settings.findViewById(R.id.tv_version_number_item_summary)).getText().toString());

        // A wrong password yields no admin screen and a toast instead.
        assertNull(Driver.adminGate(settings, "admin788"));
        assertEquals(app.getString(R.string.wrong_admin_password), ShadowToast.getTextOfLatestToast());
        // The trailing space is deliberate: the correct password with a trailing space still opens
        // the admin screen.
        Activity admin = Driver.adminGate(settings, "admin789 ");
        assertEquals(AdminSettingsActivity.class, admin.getClass());
        // Discards services started so far, so the comparisons below see only effects of the admin
        // clicks.
        started(); // the services Main started

        admin.findViewById(R.id.gpsOn).performClick();
        assertTrue(SettingsProvider.loadGPSModeSetting(app));
        // The GPS service is started with no action, which started() prints as "null".
        assertEquals(List.of("GPSLocationService null"), started());
        admin.findViewById(R.id.gpsOff).performClick();
        assertFalse(SettingsProvider.loadGPSModeSetting(app));
        assertEquals(GPSLocationService.class.getName(), Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());

        admin.findViewById(R.id.bluetoothChoise).performClick(); // RFID reader
        assertEquals(Constants.RFID_MODE, SettingsProvider.loadConnectivityModeSetting(app));
        assertEquals(BluetoothCommands.RFID_READER_MODE, AppConfigModel.loadBluetoothMode(app));
        // Choosing the RFID reader restarts the Bluetooth service: a disable intent, then an
        // enable intent, in that order.
        assertEquals(List.of("BluetoothService DISABLE_ACTION", "BluetoothService ENABLE_ACTION"), started());
        admin.findViewById(R.id.weighingOn).performClick();
        assertTrue(SettingsProvider.loadWeighingModeSetting(app));
        admin.findViewById(R.id.qrChoise).performClick();
        assertEquals(Constants.QR_MODE, SettingsProvider.loadConnectivityModeSetting(app));
        // Switching to QR mode also turns weighing off, although it was just turned on.
        assertFalse(SettingsProvider.loadWeighingModeSetting(app));
        // QR mode only disables Bluetooth and starts nothing else.
        assertEquals(List.of("BluetoothService DISABLE_ACTION"), started());
    }

    /** The services started since the last call, in order, as "class action". */
    private List<String> started() {
        List<String> started = new ArrayList<>();
        // Pulls started intents one at a time until the queue is empty; each one is consumed as it
        // is read.
        for (Intent service; (service = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            // The regex drops everything up to the last dot, e.g. ".services.GPSLocationService"
            // becomes "GPSLocationService".
            started.add(service.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + service.getAction());
        }
        return started;
    }
}
