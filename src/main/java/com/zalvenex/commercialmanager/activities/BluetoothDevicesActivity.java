/*
 * Shows saved Bluetooth device slots and a list of devices found by discovery. Tapping an empty
 * slot starts a scan so a found device can fill it, and tapping a filled slot disconnects and
 * clears it. The tapped slot's index is kept in currentDeviceIndex, and the connect and clear
 * steps write through it. System discovery broadcasts and local connection broadcasts with plain
 * action strings both reach one receiver. Two Handler timeouts limit searching to 10 s and
 * connecting to 30 s, and each dismisses the progress dialog when it fires. The slot array is
 * loaded in onCreate and saved again after each connect or clear.
 */
package com.zalvenex.commercialmanager.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.adapters.BluetoothItemArrayAdapter;
import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;
import com.zalvenex.commercialmanager.models.BluetoothDeviceModel;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDevicesActivity extends BaseActivity {
    /**
     * 30 * 1000 ms = 30 s. If no connected or failed state arrives within this time,
     * timerConnectingRunnable ends the connecting phase anyway.
     */
    private static final int DEVICE_COONECTING_TIMEOUT = 30 * 1000;
    /**
     * 10 * 1000 ms = 10 s. If discovery has not finished by then, onDevicesNotFound runs.
     */
    private static final int DEVICE_SEARCHING_TIMEOUT = 10 * 1000;
    /**
     * Searching and connecting use separate handlers, so cancelling one timeout never removes the
     * other.
     */
    private Handler timeoutHandler = new Handler();
    private Handler timeoutConnectingHandler = new Handler();
    /**
     * Raw devices already listed in the current discovery, used to skip repeated ACTION_FOUND
     * broadcasts for the same device. It is emptied when discovery finishes, so the next scan can
     * list them again.
     */
    private List<BluetoothDevice> foundedDevices = new ArrayList<>();
    /**
     * Set only by a tap on a saved slot. connectToBluetoothDevice and clearDeviceInfoItemData both
     * write savedDevices at this index, so a tap must come before either runs.
     */
    private int currentDeviceIndex;
    /**
     * In RFID_MODE the saved list shows this one-element array instead of savedDevices. It takes
     * savedDevices[0] at setup, and a connect also writes the picked device here so the shown item
     * changes.
     */
    private CBluetoothDevice[] singleConnectionArray = new CBluetoothDevice[1];
    private ListView savedDevicesListView;
    private ListView foundDevicesListView;
    private ArrayAdapter<CBluetoothDevice> foundDevicesArrayAdapter;
    private BluetoothItemArrayAdapter savedDevicesArrayAdapter;
    private CBluetoothDevice[] savedDevices;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Registered both with the context, for discovery, and with LocalBroadcastManager, for
     * connection events, so one instance dispatches both kinds by action.
     */
    final private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                onDiscoveryStarted();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                onDeviceFound(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                onDiscoveryFinished();
            } else if ("CONNECTED_ACTION".equals(action)) {
                onDeviceConnected(intent);
            } else if ("DISCONNECTED_ACTION".equals(action)) {
                onDeviceDisconnected(intent);
            } else if ("STATE_CHANGED_ACTION".equals(action)) {
                // A state change only counts while the progress dialog is showing. A missing
                // "state" extra gives -1, which matches neither branch and does nothing.
                if (isProgressDialogShowing()) {
                    int connectionState = intent.getIntExtra("state", -1);
                    // Success and failure end the connecting phase in the same way.
                    if (connectionState == CBluetoothDevice.STATE_CONNECTED) {
                        cleanFoundedDevices();
                    } else if (connectionState == CBluetoothDevice.CONNECTION_FAILED) {
                        cleanFoundedDevices();
                    }
                }
            }
        }
    };
    /**
     * Fires DEVICE_SEARCHING_TIMEOUT after startTimer unless onDiscoveryFinished or onDestroy
     * removes it first.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            onDevicesNotFound();
        }
    };
    /**
     * Fires DEVICE_COONECTING_TIMEOUT after startConnectingTimer unless cleanFoundedDevices or
     * onDestroy removes it first.
     */
    private Runnable timerConnectingRunnable = new Runnable() {
        @Override
        public void run() {
            cleanFoundedDevices();
        }
    };

    /**
     * Ends the connecting phase: hides the dialog, empties the found list, and removes the connect
     * timeout so it cannot fire later.
     */
    private void cleanFoundedDevices() {
        dismissProgressDialog();
        clearFoundDevicesArrayAdapter();
        cancelConnectingTimer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so these two calls stay
        // above it.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_search_bluetooth_device);
        setTitleBar();
        setBluetoothAdapter();
        registerBroadcastReceivers();
        // getData must run before setData, because the adapters wrap savedDevices. setUiElements
        // must also run first, because setData attaches the adapters to the list views it finds.
        getData();
        setUiElements();
        setData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are removed so their runnables do not touch views after destroy. Discovery is
        // stopped because it runs on the shared default adapter, not on this activity.
        unregisterBroadcastReceivers();
        cancelTimer();
        cancelConnectingTimer();
        stopScan();
    }

    private void registerBroadcastReceivers() {
        // System discovery broadcasts arrive through the context registration.
        IntentFilter intentFilterSearch = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intentFilterSearch.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilterSearch.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(broadcastReceiver, intentFilterSearch);

        // These action strings reach the receiver only through LocalBroadcastManager.
        IntentFilter intentFilterActions = new IntentFilter("CONNECTED_ACTION");
        intentFilterActions.addAction("STATE_CHANGED_ACTION");
        intentFilterActions.addAction("DISCONNECTED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilterActions);
    }

    private void unregisterBroadcastReceivers() {
        this.unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    private void onDeviceConnected(Intent intent) {
        CBluetoothDevice device = intent.getParcelableExtra("device");
        // The slot was already written in connectToBluetoothDevice, so only a redraw of the saved
        // list and an empty found list are needed here.
        savedDevicesArrayAdapter.notifyDataSetChanged();
        clearFoundDevicesArrayAdapter();
    }

    private void setTitleBar() {
        ConfiguredActionBar configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("CONNECTIVITY");
    }

    private void setBluetoothAdapter() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    private void getData() {
        savedDevices = BluetoothDeviceModel.load(this);
    }

    private void setData() {
        setSavedDevicesArrayAdapter();
        setNewDevicesArrayAdapter();
    }


    private void setSavedDevicesArrayAdapter() {
        // In RFID_MODE only slot 0 is shown. This reads savedDevices[0], so the loaded array must
        // hold at least one element.
        if (SettingsProvider.loadConnectivityModeSetting(this) == Constants.RFID_MODE) {
            singleConnectionArray[0] = savedDevices[0];
            savedDevicesArrayAdapter = new BluetoothItemArrayAdapter(this, singleConnectionArray);
        } else {
            savedDevicesArrayAdapter = new BluetoothItemArrayAdapter(this, savedDevices);
        }
        savedDevicesListView.setAdapter(savedDevicesArrayAdapter);
    }

    private void setNewDevicesArrayAdapter() {
        // A plain ArrayAdapter draws each CBluetoothDevice through its toString into
        // textViewDeviceFound.
        foundDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.array_adapter_item_bluetooth_device_list
                , R.id.textViewDeviceFound);
        foundDevicesListView.setAdapter(foundDevicesArrayAdapter);
    }

    private void setUiElements() {
        setSavedDevicesListView();
        setNewDevicesListView();
    }

    private void setSavedDevicesListView() {

        savedDevicesListView = findViewById(R.id.lv_saved_bt_devices);
        savedDevicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentDeviceIndex = position;
                // An empty slot starts a scan so it can be filled. A filled slot is disconnected
                // and then cleared.
                if (savedDevices[currentDeviceIndex].isEmpty()) {
                    onScanStarted();
                } else {
                    onDisconnectDevice();
                }
            }
        });
    }

    private void setNewDevicesListView() {
        foundDevicesListView = findViewById(R.id.lv_found_bt_devices);
        foundDevicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CBluetoothDevice device = foundDevicesArrayAdapter.getItem(position);
                // Uses the slot index stored by the earlier tap on the saved list.
                connectToBluetoothDevice(device);
            }
        });
    }

    /**
     * Stops discovery, shows the Connecting dialog with its timeout, stores the device in the
     * tapped slot, saves all slots, and then calls BluetoothCommands.enable. The result arrives
     * later as STATE_CHANGED_ACTION.
     */
    private void connectToBluetoothDevice(CBluetoothDevice device) {
        stopScan();
        startConnectingTimer();
        savedDevices[currentDeviceIndex] = device;
        if (SettingsProvider.loadConnectivityModeSetting(this) == Constants.RFID_MODE) {
            //single-device mode shows only one device
            singleConnectionArray[0] = device;
        }
        savedDevicesArrayAdapter.notifyDataSetChanged();
        BluetoothDeviceModel.save(this, savedDevices);
        BluetoothCommands.enable(this);
    }


    private void startScan() {
        mBluetoothAdapter.startDiscovery();
    }

    private void stopScan() {
        // Cancels only while discovery is running.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Starts the dialog and timeout, drops earlier results, and restarts discovery from scratch by
     * stopping any scan already running.
     */
    private void onScanStarted() {
        showProgressDialog(R.string.searching);
        startTimer();
        clearFoundDevicesArrayAdapter();
        stopScan();
        startScan();
    }

    private void onDisconnectDevice() {
        // Sends the disconnect before the slot is replaced, because clearDeviceInfoItemData
        // overwrites savedDevices at currentDeviceIndex.
        BluetoothCommands.disconnect(this, savedDevices[currentDeviceIndex]);
        foundDevicesArrayAdapter.notifyDataSetChanged();
        clearDeviceInfoItemData();
    }

    private void clearDeviceInfoItemData() {
        // The slot holds a new empty CBluetoothDevice, so a later tap on it counts as empty and
        // starts a scan.
        savedDevices[currentDeviceIndex] = new CBluetoothDevice();
        if (SettingsProvider.loadConnectivityModeSetting(this) == Constants.RFID_MODE) {
            //single-device mode clears the item on the same index
            singleConnectionArray[currentDeviceIndex] = new CBluetoothDevice();
        }
        savedDevicesArrayAdapter.notifyDataSetChanged();
        BluetoothDeviceModel.save(this, savedDevices);
    }

    private void startTimer() {
        // Removing the pending runnable first makes a repeated scan restart the 10 s window
        // instead of queuing a second timeout.
        timeoutHandler.removeCallbacks(timerRunnable);
        timeoutHandler.postDelayed(timerRunnable, DEVICE_SEARCHING_TIMEOUT);
    }

    private void cancelTimer() {
        timeoutHandler.removeCallbacks(timerRunnable);
    }

    private void startConnectingTimer() {
        timeoutConnectingHandler.removeCallbacks(timerConnectingRunnable);
        timeoutConnectingHandler.postDelayed(timerConnectingRunnable, DEVICE_COONECTING_TIMEOUT);
        showProgressDialog("Connecting");
    }

    private void cancelConnectingTimer() {
        timeoutConnectingHandler.removeCallbacks(timerConnectingRunnable);
    }

    private void clearFoundDevicesArrayAdapter() {
        // Clears and redraws only when the list holds items.
        if (foundDevicesArrayAdapter.getCount() > 0) {
            foundDevicesArrayAdapter.clear();
            foundDevicesArrayAdapter.notifyDataSetChanged();
        }
    }

    private void onDevicesNotFound() {
        dismissProgressDialog();
        // On the timeout path discovery is stopped here, and the empty view is set so the no-items
        // text shows while the found list is empty.
        mBluetoothAdapter.cancelDiscovery();
        foundDevicesListView.setEmptyView(findViewById(R.id.tv_no_items));
    }

    private void onDeviceDisconnected(Intent intent) {
        CBluetoothDevice device = intent.getParcelableExtra("device");
        for (CBluetoothDevice savedDevice : savedDevices) {
            // Matching slots are cleared in place with clear rather than replaced, and every slot
            // equal to the device is cleared.
            if (savedDevice.equals(device)) savedDevice.clear();
        }
        savedDevicesArrayAdapter.notifyDataSetChanged();
    }

    private void onDiscoveryStarted() {
        // Removes the empty view so the no-items text stays hidden while a search runs.
        foundDevicesListView.setEmptyView(null);
    }

    private void onDeviceFound(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Checks against devices already seen in this discovery using BluetoothDevice equality, so
        // a device reported several times is listed once.
        if (!foundedDevices.contains(device)) {
            foundedDevices.add(device);
            foundDevicesArrayAdapter.add(new CBluetoothDevice(device));
        }
    }

    private void onDiscoveryFinished() {
        // Normal end of discovery: cancels the search timeout. The found list itself stays until
        // the next scan or connection.
        cancelTimer();
        dismissProgressDialog();
        foundedDevices.clear();
    }
}
