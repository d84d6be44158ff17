/*
 * Tests the task details screen of one job, opened after a shift starts. It covers dialling the
 * customer, map navigation with and without the maps app, and recording a bin lift with its
 * validation. It also covers bins with a gross weight but no tare, job ids with no stored job, and
 * the job-wide status dialog. Photo taking and adding a bin from the bin orders are covered too.
 * Several tests pause and resume the screen before reading its bins field, so the assertions see
 * what the child screens saved.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.models.BinsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {

    /**
     * Selects each index whose item equals the text; with no match the selection is unchanged.
     * Idling the looper lets selection listeners run.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void callAndNavigateToTheCustomer() throws Exception {
        TaskDetails details = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel").get();

        // Dialling uses ACTION_DIAL with the customer's number, so nothing is called directly.
        details.findViewById(R.id.btnCall).performClick();
        Intent dial = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+441174960123", dial.getDataString());

        details.findViewById(R.id.btnPosition).performClick();
        // Without the maps app installed, the position button asks to install it first.
        AlertDialog installPrompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(details.getString(R.string.install_google_maps), Shadows.shadowOf(installPrompt).getMessage());
        // Accepting the prompt opens the store page for the maps package.
        installPrompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.google.android.apps.maps",
                Shadows.shadowOf(details).getNextStartedActivity().getDataString());

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Once the package is installed, the same button starts navigation to the customer's
        // coordinates, pinned to the maps package.
        Shadows.shadowOf(details.getPackageManager()).installPackage(maps);
        details.findViewById(R.id.btnPosition).performClick();
        Intent navigation = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals("google.navigation:q=51.4536,-2.5975", navigation.getDataString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }

    @Test
    public void binLiftIsRecordedOnTheBin() throws Exception {
        ActivityController<TaskDetails> screen = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel");
        Shadows.shadowOf((ListView) screen.get().findViewById(R.id.lvBins)).performItemClick(0);
        Activity binDetails = AppLauncher.follow(screen.get());

        // OK without a bin level shows a toast and keeps the screen open.
        binDetails.findViewById(R.id.footerButtonOk).performClick();
        assertEquals("PLEASE SELECT BIN LEVEL", ShadowToast.getTextOfLatestToast());
        assertFalse(binDetails.isFinishing());

        binDetails.findViewById(R.id.taskStatus0).performClick();
        binDetails.findViewById(R.id.binStatus0).performClick();
        select(binDetails.findViewById(R.id.sp_bin_level), "70%");
        select(binDetails.findViewById(R.id.sp_customer_problems), "Access blocked");
        binDetails.findViewById(R.id.footerButtonOk).performClick();
        assertTrue(binDetails.isFinishing());
        // Pausing and resuming makes the details screen show the saved bin before bins is read.
        screen.pause().resume();

        Bin bin = screen.get().bins.get(0);
        // 70001 is the bin task id of the first bin of this job.
        assertEquals(70001, bin.getBinTaskId());
        assertTrue(bin.isCollected());
        assertTrue(bin.isContaminated());
        assertEquals(70, bin.getPercentFull());
        assertTrue(bin.isCustomerProblem());
        // "Access blocked" is stored as non-reason 2.
        assertEquals(2, bin.getNonReason());
        assertFalse(bin.getLastScanTime().isEmpty());
        // Recording the lift sends no SetLift request.
        assertTrue(Driver.sent("SetLift").isEmpty());
    }

    @Test
    public void binWithAGrossWeightAndNoTareWeightOpens() throws Exception {
        ActivityController<TaskDetails> screen = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel");
        // setGrossWeight returns the bin, so the chain keeps the same object; tare is then
        // emptied.
        Bin bin = screen.get().bins.get(0).setGrossWeight("120.5");
        bin.setTaraWeight("");
        BinsModel.updateBin(bin);

        Shadows.shadowOf((ListView) screen.get().findViewById(R.id.lvBins)).performItemClick(0);
        Activity binDetails = AppLauncher.follow(screen.get());

        assertEquals("120.5", ((EditText) binDetails.findViewById(R.id.et_bin_weight)).getText().toString());
        // With no tare the net weight is left blank and the screen still opens.
        assertEquals("", ((EditText) binDetails.findViewById(R.id.et_bin_net_weight)).getText().toString());
    }

    @Test
    public void detailsOfAJobNoLongerStoredClose() throws Exception {
        Driver.startShift("jsmith", "green123");
        // 5999 names no stored job, as when a scanned code points at a job that is gone.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), TaskDetails.class).putExtra("CurrentListGroup", 5999);

        // Only onCreate runs; the screen must finish there.
        ActivityController<TaskDetails> screen = Robolectric.buildActivity(TaskDetails.class, scanned).create();

        assertTrue(screen.get().isFinishing());
        // Destroys the activity that finished during onCreate.
        screen.destroy(); // as Android does after finish() in onCreate
    }

    @Test
    public void jobStatusDialogSetsEveryBinOfTheJob() throws Exception {
        TaskDetails details = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel").get();

        // This button opens the job status dialog fragment, found below by its tag.
        details.findViewById(R.id.btnSignature).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("task_status_for_company_alert_dialog");
        View form = dialog.getDialog().getWindow().getDecorView();
        form.findViewById(R.id.taskStatus0).performClick();
        // "Contaminated" is stored as non-reason 3 on every bin.
        select(form.findViewById(R.id.sp_customer_problems), "Contaminated");
        form.findViewById(R.id.footerButtonOk).performClick();
        ShadowLooper.idleMainLooper();

        // Both bins of the job take the dialog's status, not just one.
        assertEquals(2, details.bins.size());
        for (Bin bin : details.bins) {
            assertTrue(bin.isCollected());
            assertTrue(bin.isCustomerProblem());
            assertEquals(3, bin.getNonReason());
        }
        // The dialog removes itself after OK.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void photoOfABinIsTakenIntoItsDirectoryAndKeptOnTheBin() throws Exception {
        TaskDetails details = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel").get();
        ListView bins = details.findViewById(R.id.lvBins);

        // The second bin row's photo button asks the camera screen for the CommercialPhoto
        // directory.
        bins.getChildAt(1).findViewById(R.id.btnTakePhoto).performClick();
        assertEquals("CommercialPhoto", Shadows.shadowOf(details).peekNextStartedActivity().getStringExtra("Directory"));
        File photo = Driver.takePhoto(details);

        assertEquals(new File(details.getExternalFilesDir(null), "CommercialPhoto"), photo.getParentFile());
        assertTrue(photo.length() > 0);
        // The photo path is saved on the bin in storage and in the screen's list.
        assertEquals(photo.getAbsolutePath(), BinsModel.getBinByCustomerId(5001).get(1).getPhotoPath());
        assertEquals(photo.getAbsolutePath(), details.bins.get(1).getPhotoPath());
    }

    @Test
    public void binFromTheBinOrdersIsAddedToTheJob() throws Exception {
        ActivityController<TaskDetails> screen = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel");
        screen.get().findViewById(R.id.btnAddBin).performClick();
        Activity addBin = AppLauncher.follow(screen.get());

        select(addBin.findViewById(R.id.spDescription), "New 1100L Mixed Recycling bin");
        // Adding without a bin level shows the same toast as the lift screen.
        addBin.findViewById(R.id.btnAdd).performClick();
        assertEquals("PLEASE SELECT BIN LEVEL", ShadowToast.getTextOfLatestToast());
        select(addBin.findViewById(R.id.sp_bin_level), "50%");
        addBin.findViewById(R.id.btnAdd).performClick();
        assertTrue(addBin.isFinishing());
        screen.pause().resume();

        List<Bin> bins = screen.get().bins;
        assertEquals(3, bins.size());
        // The added bin comes first and carries type, waste and tare from the chosen bin order.
        Bin added = bins.get(0);
        assertTrue(added.isNewBin());
        assertTrue(added.isCollected());
        assertEquals("1100L Eurobin", added.getBinType());
        assertEquals("Mixed Recycling", added.getWasteType());
        assertEquals("58", added.getTaraWeight());
        assertEquals(50, added.getPercentFull());
        // The adapter holds one row beyond the three bins.
        assertEquals(3, ((ListView) screen.get().findViewById(R.id.lvBins)).getAdapter().getCount() - 1);
    }
}
