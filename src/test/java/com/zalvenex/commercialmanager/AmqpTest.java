/*
 * Robolectric tests that run the app against a real RabbitMQ broker. Each broker test logs in,
 * starts the AMQP service the app asked for, opens its own broker connection and waits until the
 * app's queue has a consumer. It then publishes a typed message on the wis.direct exchange and
 * checks what follows in the database, on the screens and in the answers the app sends back
 * through Driver. The broker and main fields are set by startService and shared by the helpers,
 * and closeQueue deletes the app's queue afterwards. The last two tests check the config and
 * parcel code alone, without a broker.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Parcel;
import android.widget.DatePicker;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.zalvenex.commercialmanager.activities.AdHocActivity;
import com.zalvenex.commercialmanager.activities.AdminSettingsActivity;
import com.zalvenex.commercialmanager.amqp.AmqpConnectionService;
import com.zalvenex.commercialmanager.amqp.data.AmqpConfigModel;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.sharedPreferences.UuidProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.Supplier;

/** Messages the backend publishes on the real broker (RabbitMQ on 127.0.0.1:5672), received by the app's own service. */
@RunWith(RobolectricTestRunner.class)
public class AmqpTest {

    /** The stand-in's ad-hoc job 60102 on route 2, shaped as the backend sends jobs (GetTasks). */
    private static final String NEW_ADHOC = """
            {"data": {"jobs": [{"CustomerID": 5102, "Customer": "St Nicholas Market Stall 14", "CustomerName": "Jo Evans",
              "AddressLine1": "Corn Street", "AddressLine2": "Bristol BS1 1JQ", "Phone": "+441174960654",
              "Note": "Extra collection requested today", "Date": "2026-12-10", "LastCollectionDate": "", "GateCode": "",
              "SpecialInstructions": "", "IsAdhoc": 1, "IsOverdue": 0, "AdhocStatus": 0, "SignatureRequired": 0,
              "PictureRequired": 0, "CallInAdvance": 1, "KeyRequired": 0, "Lat": "51.4549", "Lng": "-2.5925",
              "tasks": [{"BinTaskID": 71003, "CustomerId": 5102, "JobID": 60102, "ChipCode": "E2003412B01C1003",
                "BinType": "140L Food Caddy", "WasteType": "Food Waste", "TaskDate": "2026-12-10", "IsOverdue": 0,
                "IsAdhoc": 1, "AdhocStatus": 0, "BinTaskPosition": 1}]}]}}""";

    /**
     * The Robolectric application of the running test, used for preferences, the queue name and
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The test's own broker connection. It stays null in tests that never start the service, so
     * closeQueue then does nothing.
     */
    private Connection broker;
    /**
     * The screen reached after logging in, which holds the task list and the settings button.
     */
    private Activity main;

    /**
     * Runs after every test, passed or failed. Deleting the queue needs an open connection, so it
     * comes before close.
     */
    @After
    public void closeQueue() throws Exception {
        if (broker != null) {
            broker.createChannel().queueDelete(appQueue()); // ends the app's consumer on the shared broker
            broker.close();
        }
    }

    @Test
    public void adHocOfferIsStoredShownAndAcceptedWithADate() throws Exception {
        Activity offer = offerAdHocJob();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The accept date, set below in the dialog's date picker.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) Shadows.shadowOf(dialog).getView()).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Accept
        // Lets the click's work on the main thread run, then runs the JobIntentService work it
        // enqueued, before the sent answer is read.
        ShadowLooper.idleMainLooper();
        AndroidHost.runQueuedWork();

        JsonNode answer = Driver.sent("SetAdhocAccept").get(0).path("fields");
        assertEquals("true", answer.path("Status").asText());
        // JobId[0] carries the BinTaskID of the job's single task, not its JobID.
        assertEquals("71003", answer.path("JobId[0]").asText());
        // The date is year.month.day with no zero padding and months counted from 1.
        // Calendar.MONTH counts from 0, so a date with MONTH 2 and day 5 is expected as the year
        // followed by ".3.5".
        assertEquals(tomorrow.get(Calendar.YEAR) + "." + (tomorrow.get(Calendar.MONTH) + 1) + "."
                + tomorrow.get(Calendar.DAY_OF_MONTH), answer.path("ExecuteDate").asText());
        // Accepting moves the stored job to ad-hoc state 1 and makes it the only row in Main's
        // list.
        assertEquals(1, TasksModel.getTaskFromDB(5102).getAdHocState());
        ListView tasks = main.findViewById(R.id.expList);
        assertEquals(1, tasks.getCount());
        assertEquals(5102, ((CommercialTask) tasks.getItemAtPosition(0)).getCustomerId());
        // The offer screen has called finish().
        assertTrue(offer.isFinishing());
    }

    @Test
    public void declinedAdHocOfferIsReportedWithoutADate() throws Exception {
        Activity offer = offerAdHocJob();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Decline
        ShadowLooper.idleMainLooper();
        AndroidHost.runQueuedWork();

        JsonNode answer = Driver.sent("SetAdhocAccept").get(0).path("fields");
        assertEquals("false", answer.path("Status").asText());
        // Declining sends no ExecuteDate field at all, and the stored state becomes 2.
        assertTrue(answer.path("ExecuteDate").isMissingNode());
        assertEquals(2, TasksModel.getTaskFromDB(5102).getAdHocState());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void pushedAdminPasswordReplacesTheOldOne() throws Exception {
        connect("jsmith", "green123");
        // The pushed body holds the MD5 hex of the new password, which is the form the app stores
        // it in.
        publish("securityPassChanged", "securityPassChanged", "{\"data\": {\"pass\": \"" + md5("depot2027") + "\"}}");
        // The consumer thread stores the value asynchronously, so the check is polled. An empty
        // string means stored, and null means not yet.
        assertNotNull(eventually(() -> md5("depot2027").equals(AppConfigModel.loadSecurityPassword(app)) ? "" : null));

        main.findViewById(R.id.btnSettings).performClick();
        // Follows the activity that the settings button started.
        Activity settings = AppLauncher.follow(main);
        // A password other than the pushed one no longer opens the admin screen, so adminGate
        // gives null.
        assertNull(Driver.adminGate(settings, "admin789"));
        assertEquals(AdminSettingsActivity.class, Driver.adminGate(settings, "depot2027").getClass());
    }

    @Test
    public void theConsumerConnectsOnceTheBrokerStopsRefusingItsQueue() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        // A second connection that declares the queue before the app's service starts.
        Connection other = factory.newConnection();
        // The third argument, exclusive true, ties the queue to this connection. The broker
        // refuses the queue to the app and deletes it when this connection closes.
        other.createChannel().queueDeclare(appQueue(), false, true, false, null); // another client holds the queue's name
        // inputConnection is the service's consumer thread, read by reflection so its stack can be
        // inspected.
        Thread consumer = ReflectionHelpers.getField(startService("jsmith", "green123"), "inputConnection");
        // Waits until that thread is inside delayNextConnectionAttempt, which means its attempt
        // failed and it is waiting to retry.
        assertNotNull(eventually(() -> Arrays.stream(consumer.getStackTrace())
                .anyMatch(call -> call.getMethodName().equals("delayNextConnectionAttempt")) ? "" : null));

        other.close(); // the other client is gone, and its queue with it
        consumer.interrupt(); // no waiting out the minute before the next attempt
        // After the interrupt, the retry must succeed and leave a consumer on the queue.
        assertNotNull(consuming());
    }

    @Test
    public void aNewlySavedConfigReplacesTheOneLoadedBefore() {
        AmqpConfigModel.save(app, "{\"host\": \"127.0.0.1\", \"isEnabled\": true}");
        assertEquals("127.0.0.1", AmqpConfigModel.getAmqpConfig(app).getHost());
        AmqpConfigModel.save(app, "{\"host\": \"127.0.0.1\", \"isEnabled\": false}");
        // The second save must be what is read back. With isEnabled false, getAmqpConfig throws
        // IllegalArgumentException, which it would not do if the first config were still held.
        assertThrows(IllegalArgumentException.class, () -> AmqpConfigModel.getAmqpConfig(app));
    }

    @Test
    public void anAdHocJobKeepsItsStateThroughAParcel() {
        CommercialTask accepted = new CommercialTask();
        accepted.setAdHocState(1);
        Parcel parcel = Parcel.obtain();
        accepted.writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins with what was just written.
        parcel.setDataPosition(0);
        assertEquals(1, CommercialTask.CREATOR.createFromParcel(parcel).getAdHocState());
        // Returns the parcel to the pool once it has been read.
        parcel.recycle();
    }

    /** mbrown (route 2) is online; the backend offers the job; returns the offer screen the app opened. */
    private Activity offerAdHocJob() throws Exception {
        connect("mbrown", "bins456");
        publish("routes.2", "NewAdhoc", NEW_ADHOC);
        // Each poll idles the main looper, so work queued on the main thread runs before checking
        // whether an activity was started.
        Intent opened = eventually(() -> {
            ShadowLooper.idleMainLooper();
            return Shadows.shadowOf(app).getNextStartedActivity();
        });
        assertEquals(AdHocActivity.class.getName(), opened.getComponent().getClassName());
        // The job from the message has been saved under its CustomerID.
        assertEquals("St Nicholas Market Stall 14", TasksModel.getTaskFromDB(5102).getCustomer());
        // Builds the offer screen through AppLauncher, which sets it up so it is created and
        // shown.
        return AppLauncher.start(opened);
    }

    /** Logs in, starts the AMQP service Main asked for and waits until the app consumes its queue. */
    private void connect(String user, String password) throws Exception {
        startService(user, password);
        // Fails here if the app has no consumer on its queue within the polling time.
        assertNotNull(consuming());
    }

    /** Logs in and starts the AMQP service Main asked for. */
    private AmqpConnectionService startService(String user, String password) throws Exception {
        BackendProcess.restart();
        main = Driver.logIn(user, password);
        Service service;
        // Starts the services the app asked for, in order, discarding each one until the AMQP
        // service comes up.
        while (!((service = AndroidHost.startNextService()) instanceof AmqpConnectionService)) {
            // the services Main started before
        }
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        // The test's connection, used for publishing to the app's queue, inspecting it and
        // deleting it.
        broker = factory.newConnection();
        return (AmqpConnectionService) service;
    }

    /** Polls until the app consumes its queue: "", or null if it never does. */
    private String consuming() throws InterruptedException {
        // queueDeclarePassive fails while the queue does not exist yet. That failure, like a
        // consumer count of 0, means not yet.
        return eventually(() -> {
            try (Channel channel = broker.createChannel()) {
                return channel.queueDeclarePassive(appQueue()).getConsumerCount() > 0 ? "" : null;
            } catch (Exception notYet) {
                return null;
            }
        });
    }

    private void publish(String routingKey, String type, String body) throws Exception {
        try (Channel channel = broker.createChannel()) {
            // The message type goes in the AMQP type property, and the body is sent as UTF-8
            // bytes.
            channel.basicPublish("wis.direct", routingKey, new AMQP.BasicProperties.Builder().type(type).build(),
                    body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String appQueue() {
        // A fixed prefix plus the UUID the app stored. This is the queue on which the tests look
        // for the app's consumer.
        return "q_commercial_manager_" + UuidProvider.load(app);
    }

    /** The consumer runs on its own thread: polls up to 10 s for a non-null result. */
    private static <T> T eventually(Supplier<T> result) throws InterruptedException {
        // The first try is immediate, followed by up to 100 retries 100 ms apart. Null is returned
        // if every try gave null.
        T value = result.get();
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(100);
            value = result.get();
        }
        return value;
    }

    private static String md5(String text) {
        try {
            // Signum 1 reads the 16-byte digest as a positive number, and %032x pads to 32 hex
            // digits, so a digest starting with byte 0x0a keeps its leading 0.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, and the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
