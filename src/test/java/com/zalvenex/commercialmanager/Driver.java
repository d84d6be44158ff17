package com.zalvenex.commercialmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.PinCodeActivity;
import com.zalvenex.commercialmanager.db.DatabaseHelper;
import com.zalvenex.commercialmanager.db.HelperFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** A driver's day as the app's screens run it: PIN registration, login to Main, and the sync work WorkManager runs. */
public final class Driver {

    private Driver() {
    }

    /**
     * Registers the device with PIN 1234 and logs in on the login screen; returns Main. Robolectric keeps
     * static state between tests where Android installs the app afresh: the local broadcast receivers of the
     * earlier tests' activities, their unrun work and the app's database (held by HelperFactory) are dropped first.
     */
    public static Activity logIn(String user, String password) throws Exception {
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        AndroidHost.RecordingJobScheduler.queued.clear();
        AndroidHost.RecordingJobScheduler.jobs.clear();
        DatabaseHelper database = HelperFactory.getHelper();
        database.onUpgrade(database.getWritableDatabase(), database.getConnectionSource(), 0, 0);
        database.onCreate(database.getWritableDatabase(), database.getConnectionSource());
        Context context = RuntimeEnvironment.getApplication();
        Activity pinScreen = AppLauncher.start(new Intent(context, PinCodeActivity.class));
        int[] pin = {R.id.et_pin_1, R.id.et_pin_2, R.id.et_pin_3, R.id.et_pin_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) pinScreen.findViewById(pin[i])).setText("1234".substring(i, i + 1));
        }
        pinScreen.findViewById(R.id.btn_register).performClick();
        AndroidHost.runQueuedWork();
        Activity login = AppLauncher.follow(pinScreen);
        AndroidHost.runQueuedWork();
        ((Spinner) login.findViewById(R.id.truckNumber)).setSelection(1);
        ((EditText) login.findViewById(R.id.editUsername)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        AndroidHost.runQueuedWork();
        return AppLauncher.follow(login);
    }

    /**
     * Runs the periodic sync work the app enqueued, as WorkManager's WorkerWrapper does: the worker made
     * by the app's Configuration's WorkerFactory from the enqueued WorkSpec, started on the background executor.
     */
    public static ListenableWorker.Result runSyncWorker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("DB_SYNC_WORKER").get();
        WorkInfo info = infos.get(infos.size() - 1);
        FutureTask<WorkSpec> read = new FutureTask<>(() ->
                workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()));
        workManager.getWorkTaskExecutor().executeOnBackgroundThread(read);
        WorkSpec spec = read.get();
        WorkerParameters parameters = new WorkerParameters(info.getId(), spec.input, info.getTags(),
                new WorkerParameters.RuntimeExtras(), info.getRunAttemptCount(),
                workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                workManager.getConfiguration().getWorkerFactory(),
                new WorkProgressUpdater(workManager.getWorkDatabase(), workManager.getWorkTaskExecutor()),
                new WorkForegroundUpdater(workManager.getWorkDatabase(), workManager.getProcessor(),
                        workManager.getWorkTaskExecutor()));
        ListenableWorker worker = workManager.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(context, spec.workerClassName, parameters);
        return worker.startWork().get(10, TimeUnit.SECONDS);
    }

    /** The requests of that name the stand-in received, in order. */
    public static List<JsonNode> sent(String requestName) throws Exception {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode request : BackendProcess.received()) {
            if (request.path("path").asText().endsWith("/" + requestName)) {
                found.add(request.path("fields"));
            }
        }
        return found;
    }

    /** Types the password into the admin settings dialog of Settings; returns the screen it opens, or null. */
    public static Activity adminGate(Activity settings, String password) throws Exception {
        settings.findViewById(R.id.rl_admin_settings).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        return next == null ? null : AppLauncher.start(next);
    }
}
