/*
 * Covers two reports sent from a task in a started shift. The cleaning report will not complete
 * until both photos and the status are set, and tapping a photo deletes it. The sent report
 * carries both files at their on-disk sizes; the files are then deleted and the task's stored
 * before-photo path is cleared. The safety inspection needs a photo for each failed checklist item
 * and keeps a pending photo through recreation while the camera is open. Its items are sent as a
 * JSON string. The bin screen it came from then saves both its unsaved contamination choice and
 * the inspection's days value.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalvenex.commercialmanager.activities.SafetyInspectionActivity;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Test
    public void cleaningReportIsSentWithBeforeAndAfterPhotos() throws Exception {
        TaskDetails details = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel").get();
        details.findViewById(R.id.btnPhoto).performClick();
        Activity report = AppLauncher.follow(details);

        report.findViewById(R.id.btn_completed).performClick();
        assertEquals("Please take photo and status.", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.btn_photo_before).performClick();
        // The before button opens the camera with the BeforeCleaning directory extra. Peeking
        // leaves that intent queued for the camera step that follows.
        assertEquals("BeforeCleaning", Shadows.shadowOf(report).peekNextStartedActivity().getStringExtra("Directory"));
        File before = Driver.takePhoto(report);
        report.findViewById(R.id.btn_photo_after).performClick();
        File after = Driver.takePhoto(report);
        report.findViewById(R.id.btn_status).performClick();

        report.findViewById(R.id.img_photo_before).performClick(); // the before photo is deleted
        // With the before photo deleted, completing is refused again and the report stays open.
        report.findViewById(R.id.btn_completed).performClick();
        assertFalse(report.isFinishing());
        report.findViewById(R.id.btn_photo_before).performClick();
        before = Driver.takePhoto(report);
        report.findViewById(R.id.img_photo_after).performClick(); // and the after photo
        report.findViewById(R.id.btn_completed).performClick();
        assertFalse(report.isFinishing());
        report.findViewById(R.id.btn_photo_after).performClick();
        after = Driver.takePhoto(report);

        // The sizes are read now because both files are gone once the report is sent. They are
        // compared with the uploaded sizes below.
        long beforeSize = before.length();
        long afterSize = after.length();
        report.findViewById(R.id.btn_completed).performClick();
        assertTrue(report.isFinishing());
        AndroidHost.runQueuedWork();

        JsonNode cleaning = Driver.sent("SetCleaning").get(0);
        assertEquals("5001", cleaning.path("fields").path("CustomerID").asText());
        assertEquals("1", cleaning.path("fields").path("RouteId").asText());
        assertEquals("true", cleaning.path("fields").path("CleanStatus").asText());
        assertEquals(2, cleaning.path("files").size());
        for (JsonNode file : cleaning.path("files")) {
            // Each upload is matched by name: BeforeImage against the before file's size, and any
            // other name against the after file's size.
            assertEquals(file.path("name").asText().equals("BeforeImage") ? beforeSize : afterSize,
                    file.path("size").asLong());
        }
        assertFalse(before.exists() || after.exists());
        // Once the report is sent, the stored task no longer points at a before photo.
        assertEquals("", TasksModel.getTaskFromDB(5001).getPhotoPathBeforeCleaning());
    }

    @Test
    @Config(qualifiers = "h640dp") // a screen tall enough for the five checklist rows below the action bar
    public void safetyInspectionReportsTheChecklistWithAPhotoPerFailedItem() throws Exception {
        TaskDetails details = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel").get();
        // Position 1 of the bin list is the same bin that is read back at the end through get(1).
        Shadows.shadowOf((ListView) details.findViewById(R.id.lvBins)).performItemClick(1);
        Activity binDetails = AppLauncher.follow(details);
        // The contamination status is only chosen here and not yet saved. The checks after the
        // inspection show that it survives the trip and is saved when OK is pressed.
        binDetails.findViewById(R.id.binStatus0).performClick(); // contaminated, not saved yet
        binDetails.findViewById(R.id.bt_safety_inspection).performClick();
        // Built from the recorded intent instead of being followed, so the controller can recreate
        // the activity later.
        ActivityController<SafetyInspectionActivity> screen = Robolectric.buildActivity(SafetyInspectionActivity.class,
                Shadows.shadowOf(binDetails).getNextStartedActivity()).setup();
        SafetyInspectionActivity inspection = screen.get();
        ListView checklist = inspection.findViewById(R.id.lv_safety_inspection);

        // Items 1 to 3 are switched to passed by a touch-down event inside each switch. Items 0
        // and 4 stay failed, so each needs a photo, and the first OK press asks for one with a
        // toast.
        for (int item = 1; item < 4; item++) {
            View passed = checklist.getChildAt(item).findViewById(R.id.sw_switch);
            long now = SystemClock.uptimeMillis();
            passed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            ShadowLooper.idleMainLooper();
        }
        inspection.findViewById(R.id.footerButtonOk).performClick();
        assertEquals(inspection.getString(R.string.add_photo), ShadowToast.getTextOfLatestToast());
        checklist.getChildAt(0).findViewById(R.id.btnTakePhoto).performClick();
        File lidPhoto = Driver.takePhoto(inspection);
        checklist.getChildAt(4).findViewById(R.id.btnTakePhoto).performClick();
        // The camera request is taken before recreation so its result can go to the new instance.
        // The photo pending for the last item must survive the recreate.
        ShadowActivity.IntentForResult camera = Driver.cameraRequest(inspection);
        screen.recreate(); // the screen is turned while the camera is open
        inspection = screen.get();
        File cleanPhoto = Driver.takePhoto(camera, inspection);
        inspection.findViewById(R.id.footerButtonOk).performClick();
        assertTrue(inspection.isFinishing());
        AndroidHost.runQueuedWork();

        JsonNode report = Driver.sent("SetBankMaintenanceReport").get(0);
        assertEquals("60001", report.path("fields").path("JobID").asText());
        assertEquals("5001", report.path("fields").path("CustomerId").asText());
        assertEquals("101", report.path("fields").path("DriverId").asText());
        assertEquals("WX19 BTR", report.path("fields").path("TruckNumber").asText());
        // Params arrives as a JSON string inside the fields, so it is parsed a second time. Its
        // entries follow the checklist rows, with the lid item first.
        JsonNode params = new ObjectMapper().readTree(report.path("fields").path("Params").asText());
        assertEquals("lid", params.get(0).path("key").asText());
        assertFalse(params.get(0).path("value").asBoolean());
        for (int item = 1; item < 4; item++) {
            assertTrue(params.get(item).path("value").asBoolean());
        }
        assertFalse(params.get(4).path("value").asBoolean());
        List<String> files = new ArrayList<>();
        report.path("files").forEach(file -> files.add(file.path("name").asText()));
        // Sorted, because the order in which the two photos are uploaded is not asserted.
        assertEquals(List.of("Image[clean]", "Image[lid]"), files.stream().sorted().toList());
        assertFalse(lidPhoto.exists() || cleanPhoto.exists());
        // The inspection updates the bin's days to inspection by itself, before the bin screen has
        // been saved.
        assertEquals("100", BinsModel.getBinByCustomerId(5001).get(1).getDaysToInspection());

        // Resumed by hand to model the return from the inspection. The bin level is then set and
        // saved, and both the earlier contamination choice and the inspection's value must still
        // hold.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(binDetails); // back on the bin
        ((Spinner) binDetails.findViewById(R.id.sp_bin_level)).setSelection(7);
        ShadowLooper.idleMainLooper();
        binDetails.findViewById(R.id.footerButtonOk).performClick();
        Bin bin = BinsModel.getBinByCustomerId(5001).get(1);
        assertTrue(bin.isContaminated());
        assertEquals("100", bin.getDaysToInspection());
    }
}
