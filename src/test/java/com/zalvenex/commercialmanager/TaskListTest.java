/*
 * Tests the task list on the main screen. Pending tasks load from GetTasks in customer order,
 * search filters by customer name regardless of case, and tapping a task opens its details by
 * group id. The database query is also tested on its own: it keeps only the user's route and the
 * chosen completion state, and sorts accepted ad hoc jobs, then declined ad hoc, then overdue,
 * then the rest by timestamp.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.models.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /**
     * Reads customer names from the adapter, whose items are CommercialTask.
     */
    private static List<String> customers(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((CommercialTask) list.getAdapter().getItem(i)).getCustomer());
        }
        return names;
    }

    @Test
    public void mainListsTheRouteTasksSearchesByCustomerAndOpensTheDetails() throws Exception {
        Main main = Driver.startShift("jsmith", "green123");

        // The page number picks which list of the main screen is read.
        ListView pending = Driver.taskList(main, Main.COMMERCIAL_TASK_PAGE_NUMBER);
        assertEquals(Arrays.asList("Clifton's Deli", "Harbour View Hotel", "Riverside Medical Centre"), customers(pending));
        assertEquals(0, Driver.taskList(main, Main.COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER).getAdapter().getCount());
        // Tasks are requested with driver "101".
        assertEquals("101", Driver.sent("GetTasks").get(0).path("fields").path("driver").asText());

        // The list is fetched again before typing the search.
        pending = Driver.taskList(main, Main.COMMERCIAL_TASK_PAGE_NUMBER);
        ((EditText) main.findViewById(R.id.searchField)).setText("clifton's");
        assertEquals(Arrays.asList("Clifton's Deli"), customers(pending));
        ((EditText) main.findViewById(R.id.searchField)).setText("harbour");
        assertEquals(Arrays.asList("Harbour View Hotel"), customers(pending));

        // Item 0 of the filtered list is Harbour View Hotel.
        Shadows.shadowOf(pending).performItemClick(0);
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetails.class.getName(), started.getComponent().getClassName());
        // The details screen gets the job's group id 5001 as CurrentListGroup, with -1 as the
        // default.
        assertEquals(5001, started.getIntExtra("CurrentListGroup", -1));
    }

    @Test
    public void tasksComeAcceptedAdHocThenDeclinedAdHocThenOverdueThenByTime() {
        int route = UserModel.getUser().getRouteId();
        // Starts from an empty table so only the tasks below are sorted.
        TasksModel.clearTaskListTable();
        TasksModel.saveList(Arrays.asList(
                task("late normal", 2000, false, false, 0, false),
                task("early normal", 1000, false, false, 0, false),
                task("overdue", 3000, false, true, 0, false),
                task("declined ad hoc", 4000, true, false, 2, false),
                task("accepted ad hoc", 5000, true, false, 1, false),
                task("done", 500, false, false, 0, true),
                task("other route", 100, false, false, 0, false).setForRoute(route + 1)));

        // Ad hoc state 1 comes before 2, overdue after, then timestamps 1000 before 2000. The task
        // on another route and the completed task are excluded.
        assertEquals(Arrays.asList("accepted ad hoc", "declined ad hoc", "overdue", "early normal", "late normal"),
                names(TasksModel.getNeededTasksListFromDB(false)));
        // Asking for completed tasks returns only the done task, despite its earliest timestamp of
        // 500.
        assertEquals(Arrays.asList("done"), names(TasksModel.getNeededTasksListFromDB(true)));
    }

    /**
     * Builds a task with the given customer, timestamp, flags and ad hoc state. Route is left to
     * setForRoute.
     */
    private static CommercialTask task(String customer, long timestamp, boolean adHoc, boolean overdue, int adHocState,
                                       boolean completed) {
        CommercialTask task = new CommercialTask().setCustomer(customer).setTaskAdhoc(adHoc).setTaskOverdue(overdue)
                .setTaskCompleted(completed);
        task.setAdHocState(adHocState);
        task.setTimestamp(timestamp);
        return task;
    }

    private static List<String> names(List<CommercialTask> tasks) {
        List<String> names = new ArrayList<>();
        for (CommercialTask task : tasks) {
            names.add(task.getCustomer());
        }
        return names;
    }
}
