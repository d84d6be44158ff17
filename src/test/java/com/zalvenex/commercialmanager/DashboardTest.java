/*
 * Tests the dashboard, which is reached from the main screen's menu button after a login against a
 * freshly restarted backend. Choosing route 2 must send SetDriverRoute and one GetTasks request,
 * store the route and its tasks for customers 5101 and 5102, then return to Main. The fuel-intake
 * form must reject a decimal amount with a toast. A whole amount is sent with the odometer and the
 * user's truck number, after which the form finishes. Queued work is run synchronously so the
 * requests can be read back with Driver.sent.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvenex.commercialmanager.activities.ChooseNewRouteActivity;
import com.zalvenex.commercialmanager.activities.DashboardActivity;
import com.zalvenex.commercialmanager.activities.FuelIntakeActivity;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.models.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Activity dashboard;

    /**
     * Restarting the backend each time means every test starts from its data, so request counts
     * such as one GetTasks hold.
     */
    @Before
    public void openDashboard() throws Exception {
        BackendProcess.restart();
        Activity main = Driver.logIn("jsmith", "green123");
        main.findViewById(R.id.btnMenu).performClick();
        dashboard = AppLauncher.follow(main);
        assertEquals(DashboardActivity.class, dashboard.getClass());
    }

    @Test
    public void changingTheRouteDownloadsItsTasksAndReturnsToMain() throws Exception {
        dashboard.findViewById(R.id.selectNewRouteButton).performClick();
        Activity chooser = AppLauncher.follow(dashboard);
        assertEquals(ChooseNewRouteActivity.class, chooser.getClass());

        ListView routes = chooser.findViewById(R.id.routesListView);
        int cityCentre = 0;
        // The route's list position is looked up by route id 2 rather than assumed.
        while (((Route) routes.getItemAtPosition(cityCentre)).getRouteId() != 2) {
            cityCentre++;
        }
        SystemClock.sleep(1000); // the list ignores taps in the first second after the last (0 at start)
        routes.performItemClick(null, cityCentre, 0);
        // The route change and task download run as queued work; running it here makes the
        // requests and database updates happen before the asserts.
        AndroidHost.runQueuedWork();

        assertEquals("2", Driver.sent("SetDriverRoute").get(0).path("fields").path("RouteId").asText());
        assertEquals(1, Driver.sent("GetTasks").size());
        assertEquals(2, UserModel.getUser().getRouteId());
        List<Integer> customers = new ArrayList<>();
        for (CommercialTask task : TasksModel.getAllTasksListFromDB()) {
            customers.add(task.getCustomerId());
        }
        assertEquals(List.of(5101, 5102), customers);
        List<String> started = new ArrayList<>();
        // Drains every activity the chooser started, since Main need not be the first one.
        for (Intent next; (next = Shadows.shadowOf(chooser).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(Main.class.getName()));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void fuelIntakeIsSentWithTheTruck() throws Exception {
        dashboard.findViewById(R.id.fuelIntakeButton).performClick();
        Activity fuel = AppLauncher.follow(dashboard);
        assertEquals(FuelIntakeActivity.class, fuel.getClass());

        ((EditText) fuel.findViewById(R.id.et_fuel_id)).setText("45.5");
        ((EditText) fuel.findViewById(R.id.et_distance)).setText("84512");
        // "45.5" is not a whole number, so saving shows the toast and the form stays open.
        fuel.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter whole numbers.", ShadowToast.getTextOfLatestToast());
        assertFalse(fuel.isFinishing());

        ((EditText) fuel.findViewById(R.id.et_fuel_id)).setText("120");
        fuel.findViewById(R.id.btn_save).performClick();
        // After a valid save, the request goes out through queued work, which runs here before the
        // sent requests are read.
        AndroidHost.runQueuedWork();

        List<com.fasterxml.jackson.databind.JsonNode> sent = Driver.sent("SetFuelIntake");
        assertEquals(1, sent.size());
        assertEquals("120", sent.get(0).path("fields").path("fuel").asText());
        assertEquals("84512", sent.get(0).path("fields").path("odometer").asText());
        assertEquals(UserModel.getUser().getTruckNumber(), sent.get(0).path("fields").path("truckNumber").asText());
        assertTrue(fuel.isFinishing());
    }
}
