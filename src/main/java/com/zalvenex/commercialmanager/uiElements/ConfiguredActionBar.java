package com.zalvenex.commercialmanager.uiElements;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.activities.BluetoothDevicesActivity;
import com.zalvenex.commercialmanager.activities.DashboardActivity;
import com.zalvenex.commercialmanager.activities.MessagesList;
import com.zalvenex.commercialmanager.activities.Settings;
import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.bluetooth.BluetoothService;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.databinding.ActionBarCustomViewBinding;
import com.zalvenex.commercialmanager.helpers.ConnectivityManager;
import com.zalvenex.commercialmanager.models.BluetoothDeviceModel;
import com.zalvenex.commercialmanager.models.MessagesModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.util.List;

/**
 * The title bar of the app's screens: the screen name (left text), the current route, the unread
 * messages counter and the buttons that open the dashboard (menu), the settings, the messages and the
 * connectivity (bluetooth devices) screens. The custom view is the layout action_bar_custom_view.
 */
public class ConfiguredActionBar {

    private static final int STATUS_OK_COLOR = Color.rgb(46, 160, 67);
    private static final int STATUS_WARNING_COLOR = Color.rgb(255, 152, 0);
    private static final int STATUS_ERROR_COLOR = Color.rgb(211, 47, 47);

    private final Activity activity;
    private final ActionBarCustomViewBinding binding;
    private boolean receiverRegistered;

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constants.MESSAGE_BROADCAST_ACTION.equals(action)) {
                showUnreadMessagesCounter();
            } else {
                changeConnectivityButtonStatus();
            }
        }
    };

    /**
     * Unregisters the receiver when the activity is destroyed, for the screens that don't call
     * urgestireBroadcastReceiver() themselves.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity createdActivity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity startedActivity) {
        }

        @Override
        public void onActivityResumed(Activity resumedActivity) {
        }

        @Override
        public void onActivityPaused(Activity pausedActivity) {
        }

        @Override
        public void onActivityStopped(Activity stoppedActivity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity savedActivity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity destroyedActivity) {
            if (destroyedActivity == activity) {
                urgestireBroadcastReceiver();
            }
        }
    };

    public ConfiguredActionBar(ActionBar actionBar, Activity activity) {
        this.activity = activity;
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar(activity);

        Context themedContext = activity;
        if (actionBar != null) {
            themedContext = actionBar.getThemedContext();
        } else if (supportActionBar != null) {
            themedContext = supportActionBar.getThemedContext();
        }
        binding = ActionBarCustomViewBinding.inflate(LayoutInflater.from(themedContext));

        setCustomView(actionBar, supportActionBar);
        setButtons();
        showRouteName();
        showUnreadMessagesCounter();
        changeConnectivityButtonStatus();
        registerBroadcastReceiver();
    }

    /**
     * Sets the screen name.
     */
    public void setLeftText(String text) {
        binding.tvCenterElement.setText(text);
    }

    /**
     * Sets the screen name drawn in the given color (a color value, not a resource id).
     */
    public void setLeftText(String text, int color) {
        binding.tvCenterElement.setText(text);
        binding.tvCenterElement.setTextColor(color);
    }

    /**
     * Refreshes the connectivity button: green when the internet is reachable and, in a bluetooth
     * connectivity mode (settings), the chosen devices are connected; orange when the internet is
     * reachable but a bluetooth device is not connected; red without internet.
     * The screens call it from onResume, so the route name and the counter are refreshed too.
     */
    public void changeConnectivityButtonStatus() {
        boolean internetConnected = isInternetConnected();
        boolean bluetoothMode = isBluetoothConnectivityMode();
        boolean devicesConnected = !bluetoothMode || areBluetoothDevicesConnected();

        int color;
        String description;
        if (!internetConnected) {
            color = STATUS_ERROR_COLOR;
            description = "No internet connection";
        } else if (!devicesConnected) {
            color = STATUS_WARNING_COLOR;
            description = "Bluetooth device not connected";
        } else {
            color = STATUS_OK_COLOR;
            description = bluetoothMode ? "Connected, bluetooth device connected" : "Connected";
        }
        binding.btnConnectivity.setColorFilter(color);
        binding.btnConnectivity.setContentDescription(description);
        binding.btnConnectivity1.setContentDescription(description);

        showRouteName();
        showUnreadMessagesCounter();
    }

    /**
     * Unregisters the receiver of the messages and bluetooth broadcasts (safe to call more than once).
     */
    public void urgestireBroadcastReceiver() {
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver);
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            receiverRegistered = false;
        }
    }

    private static androidx.appcompat.app.ActionBar getSupportActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    private void setCustomView(ActionBar actionBar, androidx.appcompat.app.ActionBar supportActionBar) {
        View customView = binding.getRoot();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (supportActionBar != null) {
                // only one bar: the one the screen gave us
                supportActionBar.hide();
            }
        } else if (supportActionBar != null) {
            supportActionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
            supportActionBar.setCustomView(customView, new androidx.appcompat.app.ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewParent parent = customView.getParent();
            if (parent instanceof Toolbar) {
                ((Toolbar) parent).setContentInsetsAbsolute(0, 0);
            }
            supportActionBar.show();
        } else {
            Log.w("%s has no action bar", activity.getClass().getSimpleName());
        }
    }

    private void setButtons() {
        binding.btnMenu.setOnClickListener(v -> openScreen(DashboardActivity.class));
        binding.btnSettings.setOnClickListener(v -> openScreen(Settings.class));
        binding.btnMessaging.setOnClickListener(v -> openScreen(MessagesList.class));

        View.OnClickListener connectivityListener = v -> openScreen(BluetoothDevicesActivity.class);
        binding.btnConnectivity1.setOnClickListener(connectivityListener);
        binding.btnConnectivity.setOnClickListener(connectivityListener);
    }

    private void openScreen(Class<? extends Activity> screen) {
        if (screen.isInstance(activity)) {
            // already on that screen
            return;
        }
        activity.startActivity(new Intent(activity, screen));
    }

    private void showRouteName() {
        String routeName = null;
        try {
            routeName = UserModel.getUser().getRouteName();
        } catch (Exception e) {
            Log.e("Unable to read the current route", e);
        }
        binding.txtRouteName.setText(routeName != null ? routeName : Constants.EMPTY_STRING);
    }

    private void showUnreadMessagesCounter() {
        int unreadMessages = 0;
        try {
            List<Message> unread = MessagesModel.loadUnread();
            if (unread != null) {
                unreadMessages = unread.size();
            }
        } catch (Exception e) {
            Log.e("Unable to count the unread messages", e);
        }

        if (unreadMessages > 0) {
            binding.txtMessageCounter.setText(String.valueOf(unreadMessages));
            binding.txtMessageCounter.setVisibility(View.VISIBLE);
        } else {
            binding.txtMessageCounter.setText(Constants.EMPTY_STRING);
            binding.txtMessageCounter.setVisibility(View.GONE);
        }
    }

    private boolean isInternetConnected() {
        try {
            return ConnectivityManager.isConnected();
        } catch (Exception e) {
            Log.e("Unable to check the internet connection", e);
            return false;
        }
    }

    /**
     * The connectivity modes that talk to bluetooth devices: the reader (single device) and the
     * weighing system (reader and scales).
     */
    private boolean isBluetoothConnectivityMode() {
        int mode = SettingsProvider.loadConnectivityModeSetting(activity);
        return mode == Constants.RFID_MODE || mode == Constants.WEINGH_MODE;
    }

    private boolean areBluetoothDevicesConnected() {
        CBluetoothDevice[] savedDevices = BluetoothDeviceModel.load(activity);
        int requiredDevices = 0;
        if (SettingsProvider.loadConnectivityModeSetting(activity) == Constants.RFID_MODE) {
            // single-device mode uses only the first saved device
            if (savedDevices.length > 0 && savedDevices[0] != null && !savedDevices[0].isEmpty()) {
                requiredDevices = 1;
            }
        } else {
            for (CBluetoothDevice device : savedDevices) {
                if (device != null && !device.isEmpty()) {
                    requiredDevices++;
                }
            }
        }
        if (requiredDevices == 0) {
            // no device chosen yet
            return false;
        }

        int connectedDevices = 0;
        CBluetoothDevice[] activeDevices = BluetoothCommands.getDevices();
        if (activeDevices != null) {
            for (CBluetoothDevice device : activeDevices) {
                if (device != null && device.isConnected()) {
                    connectedDevices++;
                }
            }
        }
        return connectedDevices >= requiredDevices;
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter(Constants.MESSAGE_BROADCAST_ACTION);
        filter.addAction(BluetoothService.CONNECTED_ACTION);
        filter.addAction(BluetoothService.DISCONNECTED_ACTION);
        filter.addAction(BluetoothService.CONNECTION_FAILED_ACTION);
        filter.addAction(BluetoothService.STATE_CHANGED_ACTION);
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, filter);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        receiverRegistered = true;
    }
}
