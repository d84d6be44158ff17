/*
 * Drives a full logout under Robolectric, from a signed-in main screen through a weighbridge
 * ticket back to the login screen. Confirming the logout dialog leads to the weighbridge screen,
 * where a ticket id and weight are entered. The intent that screen starts is handed back to the
 * running main activity, which runs the logout. The test then checks the sent logout fields, the
 * stopped location and messaging services, the cancelled sync work, the saved logout flag, the
 * started login screen and that both screens finish.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.Login;
import com.zalvenex.commercialmanager.activities.WeighbridgeActivity;
import com.zalvenex.commercialmanager.amqp.AmqpConnectionService;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.services.GPSLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void weighbridgeTicketLogsOutStopsServicesAndReturnsToLogin() throws Exception {
        BackendProcess.restart();
        Activity main = Driver.logIn("jsmith", "green123");

        main.findViewById(R.id.commercialTabButtonLogout).performClick();
        // The negative button is the one that goes ahead with the logout. Idling the main looper
        // afterwards lets the dialog's click handler start the next screen before
        // AppLauncher.follow reads it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Yes"
        ShadowLooper.idleMainLooper();
        Activity weighbridge = AppLauncher.follow(main);
        assertEquals(WeighbridgeActivity.class, weighbridge.getClass());
        ((EditText) weighbridge.findViewById(R.id.et_ticket_id)).setText("5521");
        ((EditText) weighbridge.findViewById(R.id.et_weight)).setText("12840");
        weighbridge.findViewById(R.id.btn_create_ticket).performClick();

        // Main is singleTask: the logout intent reaches the running Main
        Intent logout = Shadows.shadowOf(weighbridge).getNextStartedActivity();
        // Robolectric only records started intents and routes none of them, so this delivers the
        // intent to onNewIntent by hand. The looper idle and the queued work that follow let the
        // logout it starts run before anything is checked.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, logout);
        ShadowLooper.idleMainLooper();
        AndroidHost.runQueuedWork();

        // The ticket id and weight typed on the weighbridge screen must come back in the logout
        // request, next to the user id.
        JsonNode sent = Driver.sent("logout").get(0).path("fields");
        assertEquals("101", sent.path("UserId").asText());
        assertEquals("12840", sent.path("Weight").asText());
        assertEquals("5521", sent.path("TicketID").asText());
        List<String> stopped = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // Drains every service-stop intent Robolectric recorded, because the order of the two
        // stops is not asserted. getNextStoppedService returns null once none remain.
        for (Intent service; (service = Shadows.shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(service.getComponent().getClassName());
        }
        assertTrue(stopped.contains(AmqpConnectionService.class.getName()));
        assertTrue(stopped.contains(GPSLocationService.class.getName()));
        // Takes the first WorkInfo recorded under that unique work name. get() on the returned
        // future waits for WorkManager's answer.
        assertEquals(WorkInfo.State.CANCELLED,
                WorkManager.getInstance(app).getWorkInfosForUniqueWork("DB_SYNC_WORKER").get().get(0).getState());
        assertTrue(UserModel.isLogoutDone(app));
        assertEquals(Login.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing() && weighbridge.isFinishing());
    }
}
