package com.zalvenex.commercialmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.adapters.MainViewPagerAdapter;
import com.zalvenex.commercialmanager.data.CommercialTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** A driver's day as the app's screens run it: PIN registration, login to Main, and the sync work WorkManager runs. */
public final class Driver {

    /**
     * Not instantiable; every member is static.
     */
    private Driver() {
    }

    /** The login form of a device registered with PIN 1234 from the app's launcher, its truck list downloaded. */
    public static Activity loginScreen() throws Exception {
        Activity pinScreen = AppLauncher.launch();
        // Each of the four one-digit PIN fields gets one character of "1234": field i gets
        // substring(i, i + 1).
        int[] fields = {R.id.et_pin_1, R.id.et_pin_2, R.id.et_pin_3, R.id.et_pin_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) pinScreen.findViewById(fields[i])).setText("1234".substring(i, i + 1));
        }
        pinScreen.findViewById(R.id.btn_register).performClick();
        // The registration's REST call must finish before the screen it starts is followed.
        AndroidHost.runQueuedWork();
        Activity login = AppLauncher.follow(pinScreen);
        // Runs the truck-list download that the login screen queued, so the truck spinner is
        // filled before submit().
        AndroidHost.runQueuedWork();
        return login;
    }

    /** Fills the form, picks the first truck, taps Login and runs the REST calls it starts. */
    public static void submit(Activity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.editUsername)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        ((Spinner) login.findViewById(R.id.truckNumber)).setSelection(1);
        // Position 1 is the first truck. Idling applies the selection before Login reads the
        // spinner.
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.btnLogin).performClick();
        // Runs the login's REST calls; the caller follows the screen they start.
        AndroidHost.runQueuedWork();
    }

    /** Registers the device with PIN 1234 and logs in on the login screen; returns Main. */
    public static Activity logIn(String user, String password) throws Exception {
        Activity login = loginScreen();
        submit(login, user, password);
        // Main is the screen the successful login started.
        return AppLauncher.follow(login);
    }

    /**
     * A shift on a fresh stand-in: the camera, storage and location permissions granted, the driver logged
     * in and the first sync run (the route's tasks and messages downloaded); returns Main.
     */
    public static Main startShift(String user, String password) throws Exception {
        // The backend is restarted first, so the login and the sync below reach a running server.
        BackendProcess.restart();
        // Granted before Main starts, so it opens with them already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.REQUIRED_PERMISSIONS);
        Main main = (Main) logIn(user, password);
        runSyncWorker();
        // Runs the REST calls the sync worker queued.
        AndroidHost.runQueuedWork();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Drains both queues so that a test's later getNextStartedActivity or
        // getNextStartedService sees only what the test itself triggers.
        while (app.getNextStartedActivity() != null || app.getNextStartedService() != null) {
            continue; // the shift starts here: what Main opened on the way (an ad-hoc offer, AMQP) is not followed
        }
        return main;
    }

    /**
     * Runs the periodic sync work the app enqueued, as WorkManager's WorkerWrapper does: the worker made
     * by the app's Configuration's WorkerFactory from the enqueued WorkSpec, started on the background executor.
     */
    public static ListenableWorker.Result runSyncWorker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // The login must already have enqueued "DB_SYNC_WORKER". An empty list makes get(size - 1)
        // throw. With several entries, the last one is run.
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("DB_SYNC_WORKER").get();
        WorkInfo info = infos.get(infos.size() - 1);
        // The WorkSpec is read on WorkManager's background executor, as WorkManager reads it
        // itself, rather than on the test thread.
        FutureTask<WorkSpec> read = new FutureTask<>(() ->
                workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()));
        workManager.getWorkTaskExecutor().executeOnBackgroundThread(read);
        WorkSpec spec = read.get();
        // Built with the same arguments WorkerWrapper passes: the enqueued id, input, tags and
        // attempt count, plus the configuration's executors and factory.
        WorkerParameters parameters = new WorkerParameters(info.getId(), spec.input, info.getTags(),
                new WorkerParameters.RuntimeExtras(), info.getRunAttemptCount(),
                workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                workManager.getConfiguration().getWorkerFactory(),
                new WorkProgressUpdater(workManager.getWorkDatabase(), workManager.getWorkTaskExecutor()),
                new WorkForegroundUpdater(workManager.getWorkDatabase(), workManager.getProcessor(),
                        workManager.getWorkTaskExecutor()));
        // If the configured factory returns null, this falls back to creating spec.workerClassName
        // by reflection.
        ListenableWorker worker = workManager.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(context, spec.workerClassName, parameters);
        // Throws TimeoutException if the worker's future is not done within 10 s.
        return worker.startWork().get(10, TimeUnit.SECONDS);
    }

    /** The requests of that name the stand-in received ({method, path, fields, files}), in order. */
    public static List<JsonNode> sent(String requestName) throws Exception {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode request : BackendProcess.received()) {
            // The "/" prefix makes "SetLift" match ".../SetLift" but not ".../ResetLift".
            if (request.path("path").asText().endsWith("/" + requestName)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Types the password into the admin settings dialog of Settings; returns the screen it opens, or null. */
    public static Activity adminGate(Activity settings, String password) throws Exception {
        settings.findViewById(R.id.rl_admin_settings).performClick();
        // Lets the dialog the click opens be shown, so it is the latest AlertDialog.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the positive button's handler. A rejected password starts nothing, so next is null.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        return next == null ? null : AppLauncher.start(next);
    }

    /** The list of the Main tab shown (pending or completed). */
    public static ListView taskList(Main main, int page) {
        ViewPager pager = main.findViewById(R.id.vp_body);
        // Idling after the page change lets the adapter create and register that tab's fragment
        // before it is looked up.
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        Fragment tab = ((MainViewPagerAdapter) pager.getAdapter()).getRegisteredFragment(page);
        return tab.getView().findViewById(R.id.expList);
    }

    /** Taps the customer's row in the pending tab and opens the TaskDetails it starts. */
    public static ActivityController<TaskDetails> openTask(Main main, String customer) {
        ListView list = taskList(main, Main.COMMERCIAL_TASK_PAGE_NUMBER);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every row of that customer is clicked. If none matches, nothing is started and
            // started is null.
            if (((CommercialTask) list.getAdapter().getItem(i)).getCustomer().equals(customer)) {
                Shadows.shadowOf(list).performItemClick(i);
            }
        }
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TaskDetails.class, started).setup();
    }

    /** Runs the CameraActivity the caller started for a result: a picture is taken and handed back. */
    public static File takePhoto(Activity caller) throws Exception {
        return takePhoto(cameraRequest(caller), caller);
    }

    /** The camera screen the caller asked for, taken off the started screens. */
    public static ShadowActivity.IntentForResult cameraRequest(Activity caller) {
        // A request made for a result is also queued as a plain started activity. It is taken off
        // here so later getNextStartedActivity calls see only what comes after.
        Shadows.shadowOf(caller).getNextStartedActivity();
        return Shadows.shadowOf(caller).getNextStartedActivityForResult();
    }

    /** Runs the camera screen asked for: a picture is taken and handed back to the receiver (the caller, or the caller recreated). */
    public static File takePhoto(ShadowActivity.IntentForResult cameraRequest, Activity receiver) throws Exception {
        Activity camera = AppLauncher.start(cameraRequest.intent);
        camera.findViewById(R.id.ib_camera).performClick();
        // The picture is finished off the main thread: this polls up to 100 × 50 ms = 5 s for the
        // camera screen to finish, then goes on regardless.
        for (int i = 0; i < 100 && !camera.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Intent result = Shadows.shadowOf(camera).getResultIntent();
        // The result is handed to the receiver by hand; finishing the camera screen does not
        // deliver it here.
        Shadows.shadowOf(receiver).callOnActivityResult(cameraRequest.requestCode, Shadows.shadowOf(camera).getResultCode(), result);
        ShadowLooper.idleMainLooper();
        // The taken picture comes back under "FileKey".
        return (File) result.getSerializableExtra("FileKey");
    }
}
