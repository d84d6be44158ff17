/*
 * Lets the user switch route. It shows the current route name and a list of routes from
 * RoutesModel, and tapping a different route starts a server request. The tap stores the chosen
 * route in currentRoute and shows a progress dialog; the request step then marks tasks as not
 * downloaded and stops syncing before calling RestCommands.setDriverRoute. When the CHANGEDROUTE
 * broadcast arrives, the receiver assigns currentRoute to the user, requests tasks, reopens Main,
 * restarts database sync and finishes the host activity.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.activities.BaseActivity;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.adapters.RoutesListArrayAdapter;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.helpers.ConnectivityManager;
import com.zalvenex.commercialmanager.models.RoutesModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.sync.SyncManager;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class RouteListFragment extends Hilt_RouteListFragment {
    public static final String BROADCAST_ACTION = "sunriseinnovations.WIS.CHANGEDROUTE.BROADCAST";
    private View rootView;
    @Inject
    SyncManager syncManager;

    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; starting at 0 lets the first
     * tap through.
     */
    private long mLastClickTime = 0;
    /**
     * Route picked by the last accepted tap; afterResponseAction assigns this one when the
     * response broadcast arrives.
     */
    private Route currentRoute;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_new_route, container, false);

        // Registered here and removed in onDestroy.
        registerReceivers();
        setupUIElements();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    private void setupUIElements() {
        createCurrentRouteHint();
        getAllRoutesFromDB();
    }

    private void createCurrentRouteHint() {
        TextView currentRoute = rootView.findViewById(R.id.currentRouteValue);
        currentRoute.setText(String.format(getString(R.string.current_route), UserModel.getUser().getRouteName()));
    }

    private void getAllRoutesFromDB() {
        List<Route> routeList = RoutesModel.getAllRoutes();
        // With null or no routes, the list view gets no adapter and stays empty.
        if (routeList == null || routeList.isEmpty()) return;
        createListView(routeList);
    }

    private void createListView(final List<Route> routeList) {
        ListView listView = rootView.findViewById(R.id.routesListView);
        RoutesListArrayAdapter adapter = new RoutesListArrayAdapter(requireContext(), routeList);
        listView.setAdapter(adapter);

        listView.hasFocusable();
        listView.setOnItemClickListener((parent, view, position, id) -> {
                    // A 1000 ms debounce: a tap at 5000 is accepted, one at 5600 is ignored, and
                    // one at 6100 is accepted again.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;      // - 1s
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Tapping the route the user already has does nothing: no dialog and no
                    // request.
                    if (routeList.get(position).getRouteId() != UserModel.getUser().getRouteId()) {
                        ((BaseActivity) requireActivity()).showProgressDialog(R.string.fetching_data);
                        currentRoute = routeList.get(position);
                        sendDriverRouteRequest();
                    }
                }
        );
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        requireContext().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The progress dialog opened on tap is closed first, then the route change is applied,
            // and only after that are tasks marked as downloaded again.
            if (intent.getAction().equalsIgnoreCase(BROADCAST_ACTION)) {
                ((BaseActivity) requireActivity()).dismissProgressDialog();

                afterResponseAction();

                Commercial.getInstance().setCommercialTasksDownloaded(true);
            }
        }
    };

    private void unregisterReceiver() {
        requireContext().unregisterReceiver(broadcastReceiver);
    }

    private void sendDriverRouteRequest() {
        if (ConnectivityManager.isConnected()) {
            // Set to false before the request and back to true by the receiver. Sync is stopped
            // here and restarted in afterResponseAction.
            Commercial.getInstance().setCommercialTasksDownloaded(false);
            syncManager.stopAll();
            RestCommands.setDriverRoute(requireContext(), currentRoute);
        } else {
            ((BaseActivity) requireActivity()).dismissProgressDialog();
            Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void afterResponseAction() {
        UserModel.assignRoute(currentRoute);

        // Sent through LocalBroadcastManager, so only receivers registered with it get the
        // clean-list action.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("CLEAN_LIST_OF_TASKS_ACTION"));
        RestCommands.getTasks(requireContext());

        requireContext().startActivity(new Intent(requireContext(), Main.class));
        syncManager.startDbSync();
        // Ends the host activity after Main has been started, so the route list is not left behind
        // Main.
        requireActivity().finish();
    }
}
