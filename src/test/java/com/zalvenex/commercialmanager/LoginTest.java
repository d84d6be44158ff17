/*
 * Tests the Login screen against the backend, which is restarted before each test. An online login
 * downloads the reference data in a fixed order, stores the session and user, enqueues the unique
 * sync work, and opens Main. A download that fails mid-login must close the progress dialog and
 * stay on the form. Logging in offline is checked against previously downloaded credentials.
 * Relaunching the app resumes a same-day session, while an older one shows the remembered form.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.Login;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.amqp.data.AmqpConfigModel;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.models.BankMaintenanceReportParamsModel;
import com.zalvenex.commercialmanager.models.BinOrdersModel;
import com.zalvenex.commercialmanager.models.BinTypesModel;
import com.zalvenex.commercialmanager.models.CredentialsModel;
import com.zalvenex.commercialmanager.models.NotServicingReasonsModel;
import com.zalvenex.commercialmanager.models.RoutesModel;
import com.zalvenex.commercialmanager.models.SessionkeyModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.models.WasteTypesModel;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startBackend() throws Exception {
        BackendProcess.restart();
    }

    /** The logout as WeighbridgeFragment sends it to the running Main; returns the screen it opens. */
    private static Activity logOut(Activity main) throws Exception {
        // The logout reaches the running Main through onNewIntent with the LOGOUT_ACTION extra;
        // idling runs it before the opened screen is followed.
        Intent logout = new Intent(main, Main.class).putExtra(Main.LOGOUT_ACTION, true);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, logout);
        ShadowLooper.idleMainLooper();
        return AppLauncher.follow(main);
    }

    private static List<String> receivedPaths() throws Exception {
        List<String> paths = new ArrayList<>();
        for (JsonNode request : BackendProcess.received()) {
            // Stripping the "/rest/rest/" prefix leaves short names such as "auth/login/" for
            // comparison.
            paths.add(request.path("path").asText().replace("/rest/rest/", ""));
        }
        return paths;
    }

    @Test
    public void onlineLoginDownloadsTheReferenceDataStartsTheSyncAndOpensMain() throws Exception {
        Activity login = Driver.loginScreen();
        // Four spinner entries once the truck list has been downloaded.
        assertEquals(4, ((Spinner) login.findViewById(R.id.truckNumber)).getCount());

        Driver.submit(login, "jsmith", "green123");

        assertFalse(SessionkeyModel.get(login).isEmpty());
        // The security password stored after login must equal this exact value.
        assertEquals("c74b1cf8442e583f1eceb7c3e2296219", AppConfigModel.loadSecurityPassword(login));
        assertEquals("127.0.0.1", AmqpConfigModel.getAmqpConfig(login).getHost());
        assertEquals("John Smith", UserModel.getUser().getName());
        assertEquals(1, UserModel.getUser().getRouteId());
        assertEquals(2, CredentialsModel.load().size());
        assertEquals(2, RoutesModel.getAllRoutes().size());
        assertEquals("Glass", WasteTypesModel.loadById(3).getWasteTypeDescription());
        assertEquals("58", BinTypesModel.loadBinById(3).getTareWeight());
        assertEquals(3, BinOrdersModel.load().size());
        assertEquals(5, BankMaintenanceReportParamsModel.load().size());
        assertEquals("Gate locked", NotServicingReasonsModel.load().get(5));
        List<WorkInfo> sync = WorkManager.getInstance(login).getWorkInfosForUniqueWork("DB_SYNC_WORKER").get();
        // The unique sync work is enqueued once and is still unfinished right after login.
        assertEquals(1, sync.size());
        assertFalse(sync.get(0).getState().isFinished());
        // The exact request order is asserted, so any added, dropped or reordered call during
        // registration or login fails here.
        assertEquals(List.of("getclientbypin", "TruckRouter/GetTrucks", "TruckRouter/GetTime", "auth/login/",
                        "TruckRouter/GetCredentialsList", "TruckRouter/GetDriverRoutes", "TruckRouter/GetWasteTypes",
                        "TruckRouter/GetBinTypes", "TruckRouter/GetBinOrders",
                        "TruckRouter/GetBankMaintenanceReportParams", "TruckRouter/GetNotServicingReason"),
                receivedPaths());
        assertEquals(Main.class, AppLauncher.follow(login).getClass());
    }

    @Test
    public void aDownloadFailingDuringLoginEndsTheProgressAndStaysOnTheForm() throws Exception {
        Activity login = Driver.loginScreen();
        // Registered before submitting, the receiver stops the backend when the login broadcast
        // carries status 0, so the downloads that follow fail.
        LocalBroadcastManager.getInstance(login).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("STATUS_EXTRA", -1) == 0) {
                    BackendProcess.stop(); // the server goes away once the driver is authenticated
                }
            }
        }, new IntentFilter("auth/login/"));

        Driver.submit(login, "jsmith", "green123");

        // The progress dialog must be dismissed, and no screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void offlineLoginAcceptsOnlyTheDownloadedCredentials() throws Exception {
        // One online login first, so there are downloaded credentials, then a logout back to
        // Login.
        Activity login = logOut(Driver.logIn("jsmith", "green123"));
        assertEquals(Login.class, login.getClass());

        BackendProcess.stop();
        // A wrong password with the backend down gives the invalid-login toast, no new screen and
        // no stored login.
        Driver.submit(login, "jsmith", "green124");

        assertEquals(login.getString(R.string.invalid_login_details), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertNull(UserModel.getUser().getLogin());

        // With no active network, the correct password is then accepted from the saved
        // credentials.
        Shadows.shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Driver.submit(login, "jsmith", "green123");

        assertEquals("jsmith", UserModel.getUser().getLogin());
        assertFalse(UserModel.isLogoutDone(login));
        assertEquals(Main.class, AppLauncher.follow(login).getClass());
    }

    @Test
    public void todaysSessionResumesAndAnOlderOneShowsTheRememberedForm() throws Exception {
        Activity login = Driver.loginScreen();
        login.findViewById(R.id.chkRememberPassword).performClick();
        Driver.submit(login, "jsmith", "green123");
        AppLauncher.follow(login);

        // A relaunch on the same day skips the form and opens Main.
        assertEquals(Main.class, AppLauncher.launch().getClass());

        User user = UserModel.getUser();
        // The login time is moved back 24 hours in the app's timestamp format, so the session
        // belongs to an earlier day.
        user.setLoginTime(new SimpleDateFormat(OldTimeUtils.TIMESTAMP_FORMAT, Locale.US)
                .format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
        UserModel.save(user);
        Activity form = AppLauncher.launch();

        assertEquals(Login.class, form.getClass());
        assertEquals("jsmith", ((EditText) form.findViewById(R.id.editUsername)).getText().toString());
        assertEquals("green123", ((EditText) form.findViewById(R.id.editPassword)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.chkRememberPassword)).isChecked());
        // Only one login request in all: neither relaunch logged in against the backend again.
        assertEquals(1, Collections.frequency(receivedPaths(), "auth/login/"));
    }
}
