/*
 * Exercises the sync worker against a backend that can be stopped and restarted, which also
 * forgets sessions. Each test needs the login from @Before. The tests cover three things: an
 * expired session is renewed before queued commands are sent, commands replay in queue order and
 * stay queued until sent, and an unusable queued command does not block the rest. Helpers file
 * commands offline through the real screens. Other helpers list the queue and the request paths
 * the backend received.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import androidx.work.ListenableWorker;

import com.zalvenex.commercialmanager.db.HelperFactory;
import com.zalvenex.commercialmanager.models.MessagesModel;
import com.zalvenex.commercialmanager.models.SessionkeyModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.SaveRestCommandModel;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by logIn before each test; the helpers navigate from it.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        BackendProcess.restart();
        main = Driver.logIn("jsmith", "green123");
    }

    @Test
    public void workerRefreshesTheSessionFetchesTasksReplaysTheQueueAndFetchesMessages() throws Exception {
        BackendProcess.stop(); // no connection: both are queued
        fuelIntake("95");
        newMessage("Tyre pressure low");
        assertEquals(List.of("SetFuelIntake", "SetNewMessage"), queued());
        String oldSessionKey = SessionkeyModel.get(app);
        BackendProcess.restart(); // the server is back and has forgotten the session

        // The worker reports success even though every request in this run was refused.
        assertEquals(ListenableWorker.Result.success(), Driver.runSyncWorker());
        AndroidHost.runQueuedWork(); // every request answered 401: a new session key is fetched
        assertNotEquals(oldSessionKey, SessionkeyModel.get(app));
        // Nothing is replayed while the key was stale, so both commands are still queued.
        assertEquals(List.of("SetFuelIntake", "SetNewMessage"), queued());

        assertEquals(ListenableWorker.Result.success(), Driver.runSyncWorker());
        AndroidHost.runQueuedWork();
        // After a run with a fresh key, the queue is empty.
        assertEquals(List.of(), queued());
        assertEquals("95", Driver.sent("SetFuelIntake").get(0).path("fields").path("fuel").asText());
        assertEquals("Tyre pressure low", Driver.sent("SetNewMessage").get(0).path("fields").path("messageSubject").asText());
        // Replay keeps the order in which the commands were queued.
        assertTrue(names().indexOf("SetFuelIntake") < names().indexOf("SetNewMessage"));
        // The same run also fetches the route's tasks and the messages.
        assertEquals(3, TasksModel.getAllTasksListFromDB().size());
        assertEquals(2, MessagesModel.load().size());
    }

    @Test
    public void withoutSessionKeyTheWorkerOnlyFetchesOneAndQueuedCommandsStayUntilSent() throws Exception {
        SessionkeyModel.clear(app);
        // With no session key the worker asks to retry, and only logs in.
        assertEquals(ListenableWorker.Result.retry(), Driver.runSyncWorker());
        AndroidHost.runQueuedWork();
        // The login is the last request received, so nothing else was sent after it.
        assertEquals(List.of("auth/login/"), names().subList(names().size() - 1, names().size()));
        // get(1) is the worker's login; get(0) came from logIn in @Before. The worker's login is
        // flagged AuthOnly.
        assertEquals("true", Driver.sent("auth/login/").get(1).path("fields").path("AuthOnly").asText());
        assertTrue(SessionkeyModel.isActive(app));

        BackendProcess.stop();
        fuelIntake("40");
        Driver.runSyncWorker();
        AndroidHost.runQueuedWork(); // the replay fails too
        // A failed replay leaves the command in the queue.
        assertEquals(List.of("SetFuelIntake"), queued());
    }

    @Test
    public void aQueuedCommandThatCannotBeRebuiltDoesNotHoldBackTheOthers() throws Exception {
        SavedRestCommand older = new SavedRestCommand();
        // The class name is set by reflection because the worker cannot rebuild a command from it.
        ReflectionHelpers.setField(older, "className", "com.zalvenex.commercialmanager.rest.commands.SetRetiredCommand");
        // Saved straight through the DAO, so it sits in the queue before the fuel intake.
        HelperFactory.getHelper().getSavedRestCommandDao().save(older); // left by an earlier version of the app
        BackendProcess.stop();
        fuelIntake("60");
        BackendProcess.restart(); // the server is back and has forgotten the session

        // One run renews the session; the second replays the queue.
        for (int run = 0; run < 2; run++) { // the first run fetches a new session key
            Driver.runSyncWorker();
            AndroidHost.runQueuedWork();
        }
        assertEquals("60", Driver.sent("SetFuelIntake").get(0).path("fields").path("fuel").asText());
        // The fuel intake is sent and removed, while the unbuildable command stays queued.
        assertEquals(List.of("SetRetiredCommand"), queued());
    }

    /**
     * Files a fuel intake through main, dashboard and fuel form, with a fixed distance.
     */
    private void fuelIntake(String litres) throws Exception {
        main.findViewById(R.id.btnMenu).performClick();
        Activity dashboard = AppLauncher.follow(main);
        dashboard.findViewById(R.id.fuelIntakeButton).performClick();
        Activity fuel = AppLauncher.follow(dashboard);
        ((EditText) fuel.findViewById(R.id.et_fuel_id)).setText(litres);
        ((EditText) fuel.findViewById(R.id.et_distance)).setText("84512");
        // Saving while the backend is stopped leaves the command in the offline queue.
        fuel.findViewById(R.id.btn_save).performClick();
        AndroidHost.runQueuedWork();
    }

    /**
     * Sends a message through the inbox and the new-message form.
     */
    private void newMessage(String subject) throws Exception {
        main.findViewById(R.id.btnMessaging).performClick();
        Activity inbox = AppLauncher.follow(main);
        inbox.findViewById(R.id.btnNewMessage).performClick();
        Activity message = AppLauncher.follow(inbox);
        ((EditText) message.findViewById(R.id.SendBoxSubject)).setText(subject);
        ((EditText) message.findViewById(R.id.editTxtMessageBody)).setText("Front left, on the way back");
        message.findViewById(R.id.messageSendSendButton).performClick();
        AndroidHost.runQueuedWork();
    }

    /** The commands waiting in the offline queue, by request class. */
    private static List<String> queued() {
        List<String> names = new ArrayList<>();
        // Reads the queue through loadRequestsExceptSetGpsData.
        for (SavedRestCommand command : SaveRestCommandModel.loadRequestsExceptSetGpsData()) {
            names.add(command.getClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    /** The requests the stand-in received, by name, in order. */
    private static List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        // The greedy regex drops the path up to the last TruckRouter or rest segment, e.g.
        // "…/rest/auth/login/" becomes "auth/login/".
        BackendProcess.received().forEach(r -> names.add(r.path("path").asText().replaceAll(".*/(TruckRouter|rest)/", "")));
        return names;
    }
}
