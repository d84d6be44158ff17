/*
 * Opens each activity of the app directly, after a shift is started, with the extras its callers
 * pass. It asserts that the activity inflated a content view and did not finish itself. Screens
 * that show their content in fragments or dialogs are checked through assertFragmentShown, which
 * looks the fragment up in the support fragment manager. A second test clicks each custom
 * action-bar button on the main screen and checks the screen it starts, the route name and the
 * unread counter.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvenex.commercialmanager.activities.AdHocActivity;
import com.zalvenex.commercialmanager.activities.AddBin;
import com.zalvenex.commercialmanager.activities.AdminSettingsActivity;
import com.zalvenex.commercialmanager.activities.BinDetailsActivity;
import com.zalvenex.commercialmanager.activities.BluetoothDevicesActivity;
import com.zalvenex.commercialmanager.activities.CameraActivity;
import com.zalvenex.commercialmanager.activities.ChooseNewRouteActivity;
import com.zalvenex.commercialmanager.activities.DashboardActivity;
import com.zalvenex.commercialmanager.activities.DrawSignActivity;
import com.zalvenex.commercialmanager.activities.FuelIntakeActivity;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.activities.MessageDetails;
import com.zalvenex.commercialmanager.activities.MessagesList;
import com.zalvenex.commercialmanager.activities.NewMessage;
import com.zalvenex.commercialmanager.activities.QRScanner;
import com.zalvenex.commercialmanager.activities.ReportAboutCleaningActivity;
import com.zalvenex.commercialmanager.activities.SafetyInspectionActivity;
import com.zalvenex.commercialmanager.activities.Settings;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.activities.WeighbridgeActivity;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.dialogs.AdminSettingsDialog;
import com.zalvenex.commercialmanager.dialogs.EnableGpsDialog;
import com.zalvenex.commercialmanager.dialogs.NewAdHocDialog;
import com.zalvenex.commercialmanager.dialogs.TaskStatusForCompanyDialogFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.CommercialTasksFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.CompletedCommercialTasksFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.DashboardFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.FuelIntakeFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.RouteListFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.WeighbridgeFragment;
import com.zalvenex.commercialmanager.models.AdHocModel;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.MessagesModel;
import com.zalvenex.commercialmanager.models.TasksModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Every screen of the app opens with what its callers give it and inflates its layout,
 * in the state after a driver signed in; and the action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Copies the given extras into an explicit intent and starts the screen through AppLauncher.
     * It fails unless android.R.id.content has at least one child and the activity is not
     * finishing. A screen that finishes itself during start-up, for example when an extra is
     * missing, fails here with its class name in the message.
     */
    private static <T extends Activity> T open(Context app, Class<T> screen, Intent extras) throws Exception {
        Intent intent = new Intent(app, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        @SuppressWarnings("unchecked")
        T activity = (T) AppLauncher.start(intent);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(screen.getSimpleName() + " shows its layout", content.getChildCount() > 0 && !activity.isFinishing());
        return activity;
    }

    /**
     * Checks the first fragment of the given type in the activity's support fragment manager. A
     * DialogFragment counts as shown when its dialog is showing; any other fragment counts when it
     * has a view. Only that first match is checked, and if there is none an AssertionError names
     * both classes.
     */
    private static void assertFragmentShown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertTrue(type.getSimpleName() + " is shown", fragment instanceof DialogFragment
                        ? ((DialogFragment) fragment).getDialog().isShowing() : fragment.getView() != null);
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added to " + activity.getClass().getSimpleName());
    }

    @Test
    public void everyScreenOpensWithItsLayout() throws Exception {
        Context app = Driver.startShift("mbrown", "bins456").getApplication();
        // The first stored task and its first bin supply the ids that the task and bin screens are
        // given as extras.
        CommercialTask task = TasksModel.getAllTasksListFromDB().get(0);
        Bin bin = BinsModel.getBinByCustomerId(task.getCustomerId()).get(0);

        Main main = open(app, Main.class, null);
        assertFragmentShown(main, CommercialTasksFragment.class);
        assertFragmentShown(main, CompletedCommercialTasksFragment.class);

        // TaskDetails is given the task's customer id under CurrentListGroup. Its signature button
        // adds the status dialog, which appears only after the looper is idled.
        Intent taskExtras = new Intent().putExtra("CurrentListGroup", task.getCustomerId());
        TaskDetails taskDetails = open(app, TaskDetails.class, taskExtras);
        taskDetails.findViewById(R.id.btnSignature).performClick();
        ShadowLooper.idleMainLooper();
        assertFragmentShown(taskDetails, TaskStatusForCompanyDialogFragment.class);

        Intent binExtras = new Intent().putExtra("bin details data", bin.getId());
        open(app, BinDetailsActivity.class, binExtras);
        // The bin screen and the safety inspection are given the same extra, the bin's id.
        open(app, SafetyInspectionActivity.class, binExtras);

        open(app, AddBin.class, new Intent().putExtra("CommercialTask", task.getCustomerId()));
        open(app, ReportAboutCleaningActivity.class, new Intent().putExtra("customer_data", task.getCustomerId()));
        open(app, NewMessage.class, new Intent().putExtra("CustomerName", task.getCustomer()));
        open(app, DrawSignActivity.class, null);
        open(app, CameraActivity.class, new Intent().putExtra("Directory", "CommercialPhoto"));
        open(app, QRScanner.class, null);

        open(app, MessagesList.class, null);
        // Relies on MessagesModel holding at least one message at this point; get(0) throws on an
        // empty list.
        open(app, MessageDetails.class, new Intent().putExtra("message", MessagesModel.load().get(0)));

        // no layout of its own: the offer dialog is its screen
        AdHocActivity adHoc = (AdHocActivity) AppLauncher.start(new Intent(app, AdHocActivity.class)
                .putExtra(" COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA", AdHocModel.getActionRequiredTasks().get(0)));
        assertFragmentShown(adHoc, NewAdHocDialog.class);

        Settings settings = open(app, Settings.class, null);
        // Tapping the admin settings row adds the admin dialog, and the looper idle lets that
        // fragment transaction commit.
        settings.findViewById(R.id.rl_admin_settings).performClick();
        ShadowLooper.idleMainLooper();
        assertFragmentShown(settings, AdminSettingsDialog.class);
        open(app, AdminSettingsActivity.class, null);

        // Each of these four screens hosts one fragment, which must be added and have a view.
        assertFragmentShown(open(app, DashboardActivity.class, null), DashboardFragment.class);
        assertFragmentShown(open(app, ChooseNewRouteActivity.class, null), RouteListFragment.class);
        assertFragmentShown(open(app, FuelIntakeActivity.class, null), FuelIntakeFragment.class);
        assertFragmentShown(open(app, WeighbridgeActivity.class, null), WeighbridgeFragment.class);

        // with the location off, every main screen shows the dialog asking to switch it on
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFragmentShown(open(app, BluetoothDevicesActivity.class, null), EnableGpsDialog.class);
    }

    @Test
    public void actionBarButtonsOpenMenuSettingsMessagesAndDevices() throws Exception {
        Context app = Driver.startShift("mbrown", "bins456").getApplication();
        Main main = open(app, Main.class, null);
        // buttons and screens are parallel arrays: the button at index i must start the screen at
        // index i.
        int[] buttons = {R.id.btnMenu, R.id.btnSettings, R.id.btnMessaging, R.id.btnConnectivity};
        Class<?>[] screens = {DashboardActivity.class, Settings.class, MessagesList.class, BluetoothDevicesActivity.class};
        // Empties the queue of started activities first, so each getNextStartedActivity in the
        // loop returns only what the matching click started.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // what Main opened by itself (the ad-hoc offer)
        }
        for (int i = 0; i < buttons.length; i++) {
            main.getActionBar().getCustomView().findViewById(buttons[i]).performClick();
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        View bar = main.getActionBar().getCustomView();
        assertEquals("City Centre", ((TextView) bar.findViewById(R.id.txtRouteName)).getText().toString());
        TextView unreadCounter = bar.findViewById(R.id.txtMessageCounter);
        assertEquals(View.VISIBLE, unreadCounter.getVisibility());
        // The counter must equal the number of unread messages the model holds at the moment of
        // the check.
        assertEquals(String.valueOf(MessagesModel.loadUnread().size()), unreadCounter.getText().toString());
    }
}
