package com.zalvenex.commercialmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.Login;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.adapters.MainViewPagerAdapter;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A driver's shift on the task screens. The app's login screen is left out: the session is set up
 * through the app's own commands and models as Login does it (company PIN, Auth with the user saved
 * the way Login saves it, the downloads Login chains, GetTasks as the sync worker sends it), then
 * the app is started from its launcher, Login, which resumes today's session straight on Main.
 */
final class DriverShift {

    private DriverShift() {
    }

    static Main startOnMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // each test is a fresh app process: drop the local receivers the screens of an earlier test left
        Field localBroadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        localBroadcasts.setAccessible(true);
        localBroadcasts.set(null, null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        BackendProcess.restart();
        RestCommands.getServerUrl(app, "1234");
        AndroidHost.runQueuedWork();

        User user = UserModel.getUser();
        user.setLogin("jsmith");
        user.setPassword("green123");
        user.setLoginTime(OldTimeUtils.getCurrentTimeStampString());
        user.setTruckNumber("WX21 KLM");
        UserModel.save(user);
        RestCommands.doAuth(app);
        AndroidHost.runQueuedWork();
        UserModel.setLogoutDone(app, false);

        RestCommands.getWasteTypes(app);
        RestCommands.getBinTypes(app);
        RestCommands.getBinOrders(app);
        RestCommands.getBankMainReportParams(app);
        RestCommands.getNotServicingReason(app);
        RestCommands.getTasks(app);
        AndroidHost.runQueuedWork();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Login> login = Robolectric.buildActivity(Login.class, launcher).setup();
        Intent main = Shadows.shadowOf(login.get()).getNextStartedActivity();
        login.destroy(); // it finished itself on opening Main: Android destroys it
        return (Main) AppLauncher.start(main);
    }

    /** What the stand-in received for one request name, in order. */
    static List<JsonNode> received(String request) throws Exception {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode entry : BackendProcess.received()) {
            if (entry.path("path").asText().endsWith("/" + request)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The list of the Main tab shown (pending or completed). */
    static ListView taskList(Main main, int page) {
        ViewPager pager = main.findViewById(R.id.vp_body);
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        Fragment tab = ((MainViewPagerAdapter) pager.getAdapter()).getRegisteredFragment(page);
        return tab.getView().findViewById(R.id.expList);
    }

    /** Taps the customer's row in the pending tab and opens the TaskDetails it starts. */
    static ActivityController<TaskDetails> openTask(Main main, String customer) {
        ListView list = taskList(main, Main.COMMERCIAL_TASK_PAGE_NUMBER);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CommercialTask) list.getAdapter().getItem(i)).getCustomer().equals(customer)) {
                Shadows.shadowOf(list).performItemClick(i);
            }
        }
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TaskDetails.class, started).setup();
    }

    /** Runs the CameraActivity the caller started for a result: a picture is taken and handed back. */
    static File takePhoto(Activity caller) throws Exception {
        Intent cameraIntent = Shadows.shadowOf(caller).getNextStartedActivity();
        Activity camera = AppLauncher.start(cameraIntent);
        camera.findViewById(R.id.ib_camera).performClick();
        for (int i = 0; i < 100 && !camera.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Intent result = Shadows.shadowOf(camera).getResultIntent();
        Shadows.shadowOf(caller).receiveResult(cameraIntent, Shadows.shadowOf(camera).getResultCode(), result);
        ShadowLooper.idleMainLooper();
        return (File) result.getSerializableExtra("FileKey");
    }
}
