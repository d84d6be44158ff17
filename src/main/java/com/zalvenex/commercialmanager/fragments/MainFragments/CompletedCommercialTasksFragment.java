/*
 * Shows completed commercial tasks in a list and reloads it from TasksModel when a bins refresh,
 * server data or connection result broadcast arrives, or when a search is cleared. The three
 * receivers are registered on the host activity in onCreate and unregistered in onDestroy, while
 * the adapter they refill is created in onCreateView, so list updates depend on the view having
 * been built. Tapping a row opens TaskDetails for that row's customer. Unlike the not-completed
 * tab, it runs no ad-hoc task check.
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
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.adapters.CommercialTabArrayAdapter;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.TasksModel;

import java.util.List;

public class CompletedCommercialTasksFragment extends Fragment implements SearchResult {
    /**
     * Root view kept from onCreateView; the list and the empty view are looked up from it.
     */
    private View v;
    private Activity activity;
    private ListView listView;
    private CommercialTabArrayAdapter mainScreenListViewAdapter;
    private List<CommercialTask> tasks;

    /**
     * A bins refresh only triggers a reload and changes no other state.
     */
    BroadcastReceiver bluetoothRefreshBinsNumberBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            updateTaskList();
        }
    };
    BroadcastReceiver serverDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTaskList();
            // After reloading, it broadcasts start_or_stop false on the progress action, the same
            // message the not-completed tab sends for server data.
            activity.sendBroadcast(new Intent("sunriseinnovations.WIS.RUN_PROGRESS.BROADCAST").putExtra("start_or_stop", false));
        }
    };
    BroadcastReceiver connectionResultDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing Connection extra reads as false. Both outcomes reload, and only a false
            // result adds the check-connection toast.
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
        // Registering in onCreate pairs with onDestroy, which keeps the receivers active even
        // while the view is torn down and rebuilt.
        registerReceivers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_completed_commertial_tascks, container, false);
        mainScreenListViewAdapter = new CommercialTabArrayAdapter(activity);
        listView = v.findViewById(R.id.expList);
        // The ListView shows tv_empty_list whenever the adapter holds zero rows, for example after
        // a search with no matches.
        listView.setEmptyView(v.findViewById(R.id.tv_empty_list));
        listView.setAdapter(mainScreenListViewAdapter);
        listView.hasFocusable();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int groupPosition, long l) {

                openTaskDetailsScreen(groupPosition);

            }
        });
        // Loads completed tasks right away, so the tab shows data before any broadcast.
        updateTaskList();
        return v;
    }

    @Override
    public void onDestroy() {
        unRegisterReceivers();
        super.onDestroy();
    }

    public void cleanListOfTasks() {
        mainScreenListViewAdapter.clear();
        mainScreenListViewAdapter.notifyDataSetChanged();
    }

    public void updateTaskList() {
        // true selects completed tasks from the database.
        addTasks(TasksModel.getNeededTasksListFromDB(true));
    }

    public void addTasks(List<CommercialTask> tasks) {
        // Clear then addAll makes each call a full replacement; an empty list leaves zero rows and
        // brings up the empty view.
        mainScreenListViewAdapter.clear();
        mainScreenListViewAdapter.addAll(tasks);
        mainScreenListViewAdapter.notifyDataSetChanged();
    }

    private void openTaskDetailsScreen(final int groupPosition) {
        Intent intent = new Intent(activity, TaskDetails.class);
        // The position indexes the adapter's current rows, so after a search it refers to the
        // filtered list. Only the customer id is passed on.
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

    @Override
    public void onNewSearchRequest(String input) {
        // Null or empty input restores the completed list. Any other text replaces the rows with
        // getSearchTasksByMatching, which receives only the text and no completed flag.
        if (TextUtils.isEmpty(input)) {
            updateTaskList();
        } else {
            addTasks(TasksModel.getSearchTasksByMatching(input));
        }
    }
}
