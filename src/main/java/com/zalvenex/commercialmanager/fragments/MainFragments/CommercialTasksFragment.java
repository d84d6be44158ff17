/*
 * Shows the commercial tasks that are not completed and keeps the list current from three app
 * broadcasts: a bins refresh, new server data and a connection result. Each path ends in
 * updateTaskList, which reloads rows from TasksModel and replaces the adapter contents, while a
 * search puts matching tasks in their place. The receivers are registered on the host activity in
 * onCreate and removed in onDestroy, but the adapter they fill is only created in onCreateView. On
 * resume and on new server data the fragment also checks for action-required ad-hoc tasks and
 * opens AdHocActivity for the first one found.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.SearchResult;
import com.zalvenex.commercialmanager.activities.AdHocActivity;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.adapters.CommercialTabArrayAdapter;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.AdHocModel;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;

import java.util.List;

public class CommercialTasksFragment extends Fragment implements SearchResult {
    /**
     * Host activity saved in onAttach and used as the Context for registering receivers, for the
     * adapter, for intents and for toasts.
     */
    private Activity activity;
    /**
     * Holds the latest result of showActionRequiredAdHocTasks and is rebuilt on each call.
     */
    private List<CommercialAdHocTask> adHocTasks;
    private CommercialTabArrayAdapter mainScreenListViewAdapter;

    BroadcastReceiver bluetoothRefreshBinsNumberBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTaskList();
        }
    };

    /**
     * Runs when server data arrives. Ad-hoc tasks are checked before the list is reloaded, and
     * then a progress broadcast goes out with start_or_stop set to false.
     */
    BroadcastReceiver serverDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showActionRequiredAdHocTasks();
            updateTaskList();
            activity.sendBroadcast(new Intent("sunriseinnovations.WIS.RUN_PROGRESS.BROADCAST").putExtra("start_or_stop", false));
        }
    };

    BroadcastReceiver connectionResultDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing Connection extra counts as false, so the list is reloaded either way and
            // only a failed or missing result adds the check-connection toast.
            if (intent.getBooleanExtra("Connection", false)) {
                updateTaskList();
            } else {
                updateTaskList();
                showMessageOnTheScreen(String.valueOf(getText(R.string.check_connection)));
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegisterReceivers in onDestroy, so the three receivers stay active for the
        // fragment's whole life, not only while its view is shown.
        registerReceivers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_commertial_tascks, container, false);
        // A new adapter is made each time the view is created, and all list updates go through
        // this field, so updateTaskList and addTasks need this line to have run.
        mainScreenListViewAdapter = new CommercialTabArrayAdapter(activity);
        ListView tasksList = v.findViewById(R.id.expList);
        tasksList.setEmptyView(v.findViewById(R.id.tv_empty_list));
        tasksList.setAdapter(mainScreenListViewAdapter);
        tasksList.hasFocusable();
        tasksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int groupPosition, long l) {
                openTaskDetailsScreen(groupPosition);
            }
        });
        // Fills the list from the database as soon as the view is built, so the tab shows data
        // without waiting for a broadcast.
        updateTaskList();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen while an action-required ad-hoc task
        // remains opens AdHocActivity again.
        showActionRequiredAdHocTasks();
    }

    @Override
    public void onDestroy() {
        unRegisterReceivers();
        super.onDestroy();
    }

    public void updateTaskList() {
        // The false argument selects tasks that are not completed; the completed tab passes true
        // to the same call.
        addTasks(TasksModel.getNeededTasksListFromDB(false));
    }

    /**
     * Empties the list without reloading it; the next updateTaskList or search fills it again.
     */
    public void cleanListOfTasks() {
        mainScreenListViewAdapter.clear();
        mainScreenListViewAdapter.notifyDataSetChanged();
    }

    public void addTasks(List<CommercialTask> tasks) {
        // Replaces rather than appends: clear then addAll, so calling this twice with the same 3
        // tasks still shows 3 rows.
        mainScreenListViewAdapter.clear();
        mainScreenListViewAdapter.addAll(tasks);
        mainScreenListViewAdapter.notifyDataSetChanged();
    }

    private void openTaskDetailsScreen(int groupPosition) {
        Intent intent = new Intent(activity, TaskDetails.class);
        // Only the customer id of the tapped row is passed, as the CurrentListGroup extra;
        // TaskDetails gets no task object.
        intent.putExtra("CurrentListGroup", mainScreenListViewAdapter.getItem(groupPosition).getCustomerId());
        startActivity(intent);
    }

    private void showMessageOnTheScreen(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    private void registerReceivers() {
        activity.registerReceiver(bluetoothRefreshBinsNumberBroadcast,
                new IntentFilter("sunriseinnovations.WIS.REFRESH_BINS.BROADCAST"));
        activity.registerReceiver(serverDataReceiver, new IntentFilter("sunriseinnovations.WIS.SERVER_DATA.BROADCAST"));
        activity.registerReceiver(connectionResultDataReceiver,
                new IntentFilter("sunriseinnovations.WIS.TASK_CONNECTION.BROADCAST"));
    }

    private void unRegisterReceivers() {
        if (bluetoothRefreshBinsNumberBroadcast != null) {
            activity.unregisterReceiver(bluetoothRefreshBinsNumberBroadcast);
        }
        if (serverDataReceiver != null) {
            activity.unregisterReceiver(serverDataReceiver);
        }
        if (connectionResultDataReceiver != null) {
            activity.unregisterReceiver(connectionResultDataReceiver);
        }
    }

    private void showActionRequiredAdHocTasks() {
        // Gathers action-required tasks in two passes: the general query, then one query for each
        // bin from getBinsWithoutAdhokStatus, all added to the same list. For example, 2 general
        // tasks and 1 from a bin give 3 entries, and only entry 0 is passed to AdHocActivity.
        adHocTasks = AdHocModel.getActionRequiredTasks();
        List<Bin> binsWithoutAdHocStatus = BinsModel.getBinsWithoutAdhokStatus();

        for (Bin binWithoutAdhoc : binsWithoutAdHocStatus) {
            adHocTasks.addAll(AdHocModel.getActionRequiredTasks(binWithoutAdhoc));
        }

        if (!adHocTasks.isEmpty()) {
            // FLAG_ACTIVITY_NEW_TASK is set on an intent built from the application context, and
            // each launch carries a single task.
            startActivity(new Intent(getActivity().getApplicationContext(), AdHocActivity.class)
                    .putExtra(" COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA", adHocTasks.get(0))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onNewSearchRequest(String input) {
        // TextUtils.isEmpty treats null and "" alike, so clearing the search box restores the full
        // not-completed list. Any other text replaces the rows with getSearchTasksByMatching
        // results, a call that gets only the text.
        if (TextUtils.isEmpty(input)) {
            updateTaskList();
        } else {
            addTasks(TasksModel.getSearchTasksByMatching(input));
        }
    }
}
