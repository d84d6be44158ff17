/*
 * Exercises the Job Done path on TaskDetails. A bin is photographed and a lift recorded through
 * the bin screen, then Job Done is tapped. The test checks the task's stored state, which Main tab
 * lists it, and the SetLift request the backend received. It also covers the refusal dialogs shown
 * before those steps are done, and lifts saved while the backend is down and sent later. Each test
 * opens a shift with Driver.startShift, which restarts the backend first.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.rest.SaveRestCommandModel;
import com.zalvenex.commercialmanager.rest.commands.SetLift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JobDoneTest {

    /** Bin row -> BinDetailsActivity: collected, 80 % full, saved; then back on the job. */
    private static void recordLift(ActivityController<TaskDetails> screen, int row) throws Exception {
        // Tapping a bin row starts the bin screen; AppLauncher.follow opens the activity that tap
        // started.
        Shadows.shadowOf((ListView) screen.get().findViewById(R.id.lvBins)).performItemClick(row);
        Activity binDetails = AppLauncher.follow(screen.get());
        binDetails.findViewById(R.id.taskStatus0).performClick();
        ((Spinner) binDetails.findViewById(R.id.sp_bin_level)).setSelection(8);
        // Index 8 of the level spinner is what later appears as PercentFull 80. Idling lets the
        // selection reach the screen before OK is tapped.
        ShadowLooper.idleMainLooper();
        binDetails.findViewById(R.id.footerButtonOk).performClick();
        // Pausing and resuming TaskDetails mimics coming back from the bin screen.
        screen.pause().resume();
    }

    /** Job status dialog: every bin of the job collected. */
    private static void markJobCollected(TaskDetails details) {
        details.findViewById(R.id.btnSignature).performClick();
        ShadowLooper.idleMainLooper();
        // The status form lives in the DialogFragment's own window, found by its tag, so its views
        // are looked up in that window's decor view rather than in the activity.
        View form = ((DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("task_status_for_company_alert_dialog")).getDialog().getWindow().getDecorView();
        form.findViewById(R.id.taskStatus0).performClick();
        form.findViewById(R.id.footerButtonOk).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads whatever AlertDialog is latest, so it relies on the Job Done tap raising a new one.
     */
    private static String jobDoneRefusal(TaskDetails details) {
        details.findViewById(R.id.btnJobDone).performClick();
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * getChildAt counts visible rows, so the row must be on screen; row 0 is used throughout.
     */
    private static File photographBin(TaskDetails details, int row) throws Exception {
        ((ListView) details.findViewById(R.id.lvBins)).getChildAt(row).findViewById(R.id.btnTakePhoto).performClick();
        return Driver.takePhoto(details);
    }

    private static boolean listed(Main main, int page, String customer) {
        ListView list = Driver.taskList(main, page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CommercialTask) list.getAdapter().getItem(i)).getCustomer().equals(customer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The photo's size is read before Job Done because the file is expected to be gone afterwards.
     * It is compared with the size of the uploaded part.
     */
    @Test
    public void jobDoneSendsTheLiftWithItsPhotoAndMovesTheJobToCompleted() throws Exception {
        Main main = Driver.startShift("jsmith", "green123");
        ActivityController<TaskDetails> screen = Driver.openTask(main, "Riverside Medical Centre");
        File photo = photographBin(screen.get(), 0);
        long photoSize = photo.length();
        recordLift(screen, 0);

        screen.get().findViewById(R.id.btnJobDone).performClick();
        // Job Done starts Main; the queued work run next is what sends the lift.
        Intent back = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Main.class.getName(), back.getComponent().getClassName());
        AndroidHost.runQueuedWork();

        // 5002 is the task's customer id, matching the CustomerID field asserted below.
        assertTrue(TasksModel.getTaskFromDB(5002).isTaskCompleted());
        assertTrue(listed(main, Main.COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER, "Riverside Medical Centre"));
        assertFalse(listed(main, Main.COMMERCIAL_TASK_PAGE_NUMBER, "Riverside Medical Centre"));
        // Exactly one SetLift is expected for the single bin recorded.
        assertEquals(1, Driver.sent("SetLift").size());
        JsonNode lift = Driver.sent("SetLift").get(0);
        assertEquals("70003", lift.path("fields").path("BinTaskId").asText());
        assertEquals("60002", lift.path("fields").path("JobId").asText());
        assertEquals("5002", lift.path("fields").path("CustomerID").asText());
        assertEquals("1", lift.path("fields").path("Status").asText());
        assertEquals("80", lift.path("fields").path("PercentFull").asText());
        assertEquals("0", lift.path("fields").path("IsNewBin").asText());
        // The photo travels as the file part named ProblemImage.
        assertEquals("ProblemImage", lift.path("files").get(0).path("name").asText());
        assertEquals(photoSize, lift.path("files").get(0).path("size").asLong());
        assertFalse(photo.exists());
    }

    /**
     * Three refusals in turn. The first job lacks a photo. The second has an inspection due; once
     * days to inspection for customer 5001's bins is set to 41 and the screen is resumed, it asks
     * for a signature instead.
     */
    @Test
    public void jobDoneRefusesAJobWithAnInspectionDueOrAMissingPictureOrSignature() throws Exception {
        Main main = Driver.startShift("jsmith", "green123");
        TaskDetails riverside = Driver.openTask(main, "Riverside Medical Centre").get();
        markJobCollected(riverside);
        assertEquals(riverside.getString(R.string.please_add_photo), jobDoneRefusal(riverside));

        ActivityController<TaskDetails> harbour = Driver.openTask(main, "Harbour View Hotel");
        markJobCollected(harbour.get());
        assertEquals(harbour.get().getString(R.string.do_safety_ispection), jobDoneRefusal(harbour.get()));
        for (Bin bin : BinsModel.getBinByCustomerId(5001)) {
            BinsModel.updateBin(bin.setDaysToInspection("41"));
        }
        harbour.pause().resume();
        assertEquals(harbour.get().getString(R.string.plese_add_signature), jobDoneRefusal(harbour.get()));

        assertFalse(TasksModel.getTaskFromDB(5001).isTaskCompleted());
        assertFalse(TasksModel.getTaskFromDB(5002).isTaskCompleted());
        // Queued work is run before checking, so a lift sent in the background would have shown
        // up.
        AndroidHost.runQueuedWork();
        assertTrue(Driver.sent("SetLift").isEmpty());
    }

    /**
     * With the backend stopped, Job Done still marks the task completed locally and leaves a saved
     * SetLift at the head of the saved-request queue. After a restart, sendSavedRestCommand runs
     * twice, each time followed by the queued work. The lift must then arrive with its BinTaskId
     * and a non-empty CreatedAt, and the queue must be empty.
     */
    @Test
    public void liftSentWhileOfflineIsQueuedAndSentWhenTheServerIsBack() throws Exception {
        Main main = Driver.startShift("jsmith", "green123");
        ActivityController<TaskDetails> screen = Driver.openTask(main, "Riverside Medical Centre");
        photographBin(screen.get(), 0);
        markJobCollected(screen.get());

        BackendProcess.stop();
        screen.get().findViewById(R.id.btnJobDone).performClick();
        AndroidHost.runQueuedWork();
        assertTrue(TasksModel.getTaskFromDB(5002).isTaskCompleted());
        assertEquals(SetLift.class.getName(), SaveRestCommandModel.loadRequestsExceptSetGpsData().get(0).getClassName());

        BackendProcess.restart();
        RestCommands.sendSavedRestCommand(main);
        AndroidHost.runQueuedWork();
        RestCommands.sendSavedRestCommand(main);
        AndroidHost.runQueuedWork();
        JsonNode lift = Driver.sent("SetLift").get(0).path("fields");
        assertEquals("70003", lift.path("BinTaskId").asText());
        assertFalse(lift.path("CreatedAt").asText().isEmpty());
        assertTrue(SaveRestCommandModel.loadRequestsExceptSetGpsData().isEmpty());
    }
}
