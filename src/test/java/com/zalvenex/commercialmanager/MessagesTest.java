/*
 * Exercises the messaging screens for a signed-in driver, with the camera permission granted
 * before each test. Messages brought in by the sync worker fill the inbox and the unread counters.
 * Opening one message lowers the count, a reply sends text and a photo, and marking another done
 * empties the list and hides the counter. Another test deletes the messages through the model and
 * checks that the inbox redraws empty. A third sends new messages from the inbox and from a task,
 * where the subject comes prefilled with the task's customer.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.MessagesList;
import com.zalvenex.commercialmanager.activities.NewMessage;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.models.MessagesModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Activity main;

    @Before
    public void logIn() throws Exception {
        BackendProcess.restart();
        // Granted before the login, so the camera screen that takePhoto opens starts with the
        // permission already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Driver.logIn("jsmith", "green123");
    }

    @Test
    public void arrivingMessagesAreListedCountedRepliedWithAPhotoAndDone() throws Exception {
        main.findViewById(R.id.btnMessaging).performClick();
        ListActivity inbox = (ListActivity) AppLauncher.follow(main);
        assertEquals(MessagesList.class, inbox.getClass());
        // Nothing has been synced yet, so the inbox starts empty. Its two messages appear only
        // after the worker and the queued calls have run.
        assertEquals(0, inbox.getListView().getCount());

        Driver.runSyncWorker();
        AndroidHost.runQueuedWork(); // GetTasks, GetMessages
        ListView list = inbox.getListView();
        assertEquals(2, list.getCount());
        // The main screen's counter shows both messages as unread. After the first one is opened,
        // the counter on the inbox shows one.
        assertEquals("2", counter(main));

        list.performItemClick(null, 0, 0);
        Activity details = AppLauncher.follow(inbox);
        assertEquals("Road closure on Quay Street", ((TextView) details.findViewById(R.id.txtMessageSubject)).getText().toString());
        assertEquals("1", counter(inbox));
        ((EditText) details.findViewById(R.id.etxtMessageResponse)).setText("Going round by Broad Quay");
        takePhoto(details, R.id.photoImageButton);
        details.findViewById(R.id.messageButtonReply).performClick();
        AndroidHost.runQueuedWork();
        JsonNode reply = Driver.sent("SetMessageReply").get(0).path("fields");
        assertEquals("9001", reply.path("messageId").asText());
        assertEquals("Going round by Broad Quay", reply.path("messageBody").asText());
        assertEquals("Image", sentFiles("SetMessageReply").get(0).path("name").asText());
        // The reply removes the first message from the list, which leaves the second one at
        // position 0 for the next click.
        assertEquals(1, list.getCount());

        list.performItemClick(null, 0, 0);
        details = AppLauncher.follow(inbox);
        // Done sends a status request for the second message and removes it. The list is then
        // empty, and the main screen's counter is hidden instead of showing zero.
        details.findViewById(R.id.messageButtonDone).performClick();
        AndroidHost.runQueuedWork();
        assertEquals("9002", Driver.sent("SetMessageStatus").get(0).path("fields").path("messageId").asText());
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, main.findViewById(R.id.txtMessageCounter).getVisibility());
    }

    @Test
    public void theInboxShownAgainAfterItsMessagesWentListsNone() throws Exception {
        Driver.runSyncWorker();
        AndroidHost.runQueuedWork(); // two messages
        main.findViewById(R.id.btnMessaging).performClick();
        ListActivity inbox = (ListActivity) AppLauncher.follow(main);
        assertEquals(2, inbox.getListView().getCount());

        // The messages are removed through the model while the inbox stays open. The test relies
        // on calling onStart again and idling the looper to make the inbox reload them.
        for (Message message : MessagesModel.load()) {
            MessagesModel.deleteMessage(message);
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(inbox);
        ShadowLooper.idleMainLooper();

        assertEquals(0, inbox.getListView().getChildCount()); // no rows shown
    }

    @Test
    public void newMessagesFromTheInboxAndFromATask() throws Exception {
        main.findViewById(R.id.btnMessaging).performClick();
        Activity inbox = AppLauncher.follow(main);
        inbox.findViewById(R.id.btnNewMessage).performClick();
        send(AppLauncher.follow(inbox), "Bin store locked", "Gate code changed at Clifton Deli");

        Driver.runSyncWorker();
        AndroidHost.runQueuedWork(); // the tasks
        ((ListView) main.findViewById(R.id.expList)).performItemClick(null, 0, 0);
        Activity task = AppLauncher.follow(main);
        assertEquals(TaskDetails.class, task.getClass());
        task.findViewById(R.id.btnMessages).performClick();
        Activity fromTask = AppLauncher.follow(task);
        // Opened from a task, the new-message form already has the task's customer as its subject,
        // so send is given null and leaves that field as it is.
        String customer = ((EditText) fromTask.findViewById(R.id.SendBoxSubject)).getText().toString();
        send(fromTask, null, "Customer asks for an extra lift");

        List<JsonNode> sent = Driver.sent("SetNewMessage");
        assertEquals("Bin store locked", sent.get(0).path("fields").path("messageSubject").asText());
        assertEquals("Gate code changed at Clifton Deli", sent.get(0).path("fields").path("messageBody").asText());
        assertTrue(List.of("Harbour View Hotel", "Riverside Medical Centre", "Clifton's Deli").contains(customer));
        // The requests are checked in sending order. Entry 0 is the message from the inbox and
        // entry 1 the one from the task, whose fields also carry the driver id.
        assertEquals(customer, sent.get(1).path("fields").path("messageSubject").asText());
        assertEquals("101", sent.get(1).path("fields").path("DriverId").asText());
    }

    /**
     * Fills the subject only when one is given, then fills the body, presses send and runs the
     * queued work. The form must finish itself afterwards, so a send that does not complete fails
     * the test here.
     */
    private static void send(Activity newMessage, String subject, String body) throws Exception {
        assertEquals(NewMessage.class, newMessage.getClass());
        if (subject != null) {
            ((EditText) newMessage.findViewById(R.id.SendBoxSubject)).setText(subject);
        }
        ((EditText) newMessage.findViewById(R.id.editTxtMessageBody)).setText(body);
        newMessage.findViewById(R.id.messageSendSendButton).performClick();
        AndroidHost.runQueuedWork();
        assertTrue(newMessage.isFinishing());
    }

    /** Takes a picture with the camera screen the button opens and hands it back, as Android returns results. */
    private static void takePhoto(Activity screen, int cameraButton) throws Exception {
        screen.findViewById(cameraButton).performClick();
        // The request is peeked rather than popped, so the result can later be delivered against
        // the same request intent.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).peekNextStartedActivityForResult();
        Activity camera = AppLauncher.follow(screen);
        camera.findViewById(R.id.ib_camera).performClick();
        // Polls up to 200 times at 50 ms, about ten seconds in all, until the camera screen
        // finishes. The looper is idled on each pass so the screen's posted callbacks can run.
        for (int i = 0; i < 200 && !camera.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowActivity shadowCamera = Shadows.shadowOf(camera);
        // Robolectric does not pass results between activities by itself, so this hands the
        // camera's result code and intent to the calling screen.
        Shadows.shadowOf(screen).receiveResult(request.intent, shadowCamera.getResultCode(), shadowCamera.getResultIntent());
    }

    private static String counter(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txtMessageCounter)).getText().toString();
    }

    /**
     * Collects the file entries of every received request whose path ends in "/" plus the request
     * name. The slash makes the match whole: "/SetMessageReply" matches ".../SetMessageReply" but
     * not ".../XSetMessageReply".
     */
    private static List<JsonNode> sentFiles(String requestName) throws Exception {
        List<JsonNode> files = new ArrayList<>();
        for (JsonNode request : BackendProcess.received()) {
            if (request.path("path").asText().endsWith("/" + requestName)) {
                request.path("files").forEach(files::add);
            }
        }
        return files;
    }
}
