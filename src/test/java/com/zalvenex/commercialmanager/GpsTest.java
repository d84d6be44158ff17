/*
 * Checks that, with the GPS mode setting on, a login starts GPSLocationService and that the
 * EnableGpsDialog shows only while the GPS provider is off. The test drives the provider through
 * Robolectric's LocationManager shadow. After each switch it idles the main looper so the app
 * reacts before the dialog is checked.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalvenex.commercialmanager.dialogs.EnableGpsDialog;
import com.zalvenex.commercialmanager.services.GPSLocationService;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {

    @Test
    public void mainStartsTrackingAndAsksToEnableLocationWhileItIsOff() throws Exception {
        // Each run starts from a restarted backend so the login calls made by Driver.logIn get
        // answers.
        BackendProcess.restart();
        Application app = RuntimeEnvironment.getApplication();
        // Saved before logIn so the setting is already in place when Main starts.
        SettingsProvider.saveGPSModeSetting(app, true); // GPS mode on (admin settings)
        Activity main = Driver.logIn("jsmith", "green123");

        List<String> started = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so this drains every service
        // started so far and stops at null.
        for (Intent service; (service = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(GPSLocationService.class.getName()));
        assertFalse(gpsDialogShown(main));

        switchGps(app, false);
        assertTrue(gpsDialogShown(main));

        switchGps(app, true);
        assertFalse(gpsDialogShown(main));
    }

    private static void switchGps(Application app, boolean on) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only flips the shadow's provider flag; idling the main looper then runs whatever the app
        // posted in response, before the next assertion reads the dialog.
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        ShadowLooper.idleMainLooper();
    }

    private static boolean gpsDialogShown(Activity screen) {
        // A dialog fragment that has been removed no longer counts. Only the first added
        // EnableGpsDialog is checked.
        for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnableGpsDialog && fragment.isAdded()) {
                return ((EnableGpsDialog) fragment).getDialog().isShowing();
            }
        }
        // No such fragment at all means no dialog is shown.
        return false;
    }
}
