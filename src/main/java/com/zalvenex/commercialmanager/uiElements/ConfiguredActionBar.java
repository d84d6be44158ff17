package com.zalvenex.commercialmanager.uiElements;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.activities.BluetoothDevicesActivity;
import com.zalvenex.commercialmanager.activities.DashboardActivity;
import com.zalvenex.commercialmanager.activities.MessagesList;
import com.zalvenex.commercialmanager.activities.Settings;
import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.bluetooth.BluetoothService;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;
import com.zalvenex.commercialmanager.databinding.ActionBarCustomViewBinding;
import com.zalvenex.commercialmanager.helpers.ConnectivityManager;
import com.zalvenex.commercialmanager.models.MessagesModel;
import com.zalvenex.commercialmanager.models.UserModel;

/**
 * The title bar of the app's screens (layout action_bar_custom_view): the screen name, the current
 * route, the unread messages counter, the connectivity button state and the buttons that open the
 * dashboard (menu), the settings, the messages and the bluetooth devices screens.
 */
public class ConfiguredActionBar {

    private final Activity activity;
    private final ActionBarCustomViewBinding binding;

    /**
     * Any of the registered actions refreshes the whole bar, not just the connectivity button.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            changeConnectivityButtonStatus();
        }
    };

    public ConfiguredActionBar(ActionBar actionBar, Activity activity) {
        this.activity = activity;
        // Inflated with the bar's themed context, so the custom view takes the bar's theme rather
        // than the activity's.
        binding = ActionBarCustomViewBinding.inflate(LayoutInflater.from(actionBar.getThemedContext()));
        // setDisplayOptions(int) replaces every option, so only the custom view shows, with no
        // title or home button.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(binding.getRoot(), new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        binding.btnMenu.setOnClickListener(v -> openScreen(DashboardActivity.class));
        binding.btnSettings.setOnClickListener(v -> openScreen(Settings.class));
        binding.btnMessaging.setOnClickListener(v -> openScreen(MessagesList.class));
        binding.btnConnectivity.setOnClickListener(v -> openScreen(BluetoothDevicesActivity.class));
        // Draws the initial state; after this, only the broadcasts below refresh it.
        changeConnectivityButtonStatus();

        IntentFilter filter = new IntentFilter(Constants.MESSAGE_BROADCAST_ACTION);
        filter.addAction(BluetoothService.CONNECTED_ACTION);
        filter.addAction(BluetoothService.DISCONNECTED_ACTION);
        filter.addAction(BluetoothService.STATE_CHANGED_ACTION);
        // The manager keeps the receiver, and through it this bar and the activity, until
        // unregisterBroadcastReceiver is called.
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, filter);
    }

    public void setLeftText(String text) {
        binding.tvCenterElement.setText(text);
    }

    /**
     * The colour stays on the view, so a later setLeftText(String) keeps it.
     */
    public void setLeftText(String text, int color) {
        binding.tvCenterElement.setText(text);
        binding.tvCenterElement.setTextColor(color);
    }

    /**
     * Shows the route and the unread messages counter, and the connectivity button green when the
     * internet and the bluetooth devices in use are connected, red otherwise.
     */
    public void changeConnectivityButtonStatus() {
        binding.txtRouteName.setText(UserModel.getUser().getRouteName());

        int unreadMessages = MessagesModel.loadUnread().size();
        binding.txtMessageCounter.setText(String.valueOf(unreadMessages));
        // With no unread messages, the counter is removed from the layout (GONE), not just hidden.
        binding.txtMessageCounter.setVisibility(unreadMessages > 0 ? View.VISIBLE : View.GONE);

        // Both must hold for green. The bluetooth part is true whenever the bluetooth option is
        // off.
        boolean connected = ConnectivityManager.isConnected() && areBluetoothDevicesConnected();
        binding.btnConnectivity.setColorFilter(connected ? Color.GREEN : Color.RED);
    }

    public void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver);
    }

    private void openScreen(Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    private boolean areBluetoothDevicesConnected() {
        // With the bluetooth option off, devices do not count, and the state rests on the internet
        // connection alone.
        if (!BluetoothCommands.isBluetoothOptionEnabled(activity)) {
            return true;
        }
        for (CBluetoothDevice device : BluetoothCommands.getDevices()) {
            // Null and empty device slots are skipped. One configured device that is not connected
            // turns the button red, and an empty list counts as connected.
            if (device != null && !device.isEmpty() && !device.isConnected()) {
                return false;
            }
        }
        return true;
    }
}
