/*
 * Base for the app's screens: it keeps an enable-GPS dialog in step with the device's location
 * setting and offers one shared progress dialog. A receiver for provider changes is registered in
 * onStart and unregistered in onStop, and onResume checks again, so the dialog matches the setting
 * whenever the screen is visible. Back presses are swallowed unless a subclass overrides
 * onBackPressed. The Hilt entry point annotation is what has the activity extend
 * Hilt_BaseActivity.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvenex.commercialmanager.dialogs.EnableGpsDialog;
import com.zalvenex.commercialmanager.services.GPSLocationService;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BaseActivity extends Hilt_BaseActivity {

    private ProgressDialog progressDialog;

    private EnableGpsDialog enableGpsDialog;

    /**
     * Rechecks GPS on every location provider change while the activity is started.
     */
    private final BroadcastReceiver gpsStateListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkGpsSettings();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableGpsDialog = new EnableGpsDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(gpsStateListener, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkGpsSettings();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(gpsStateListener);
    }

    @Override
    public void onBackPressed() {
        //overwrite default implementation
    }

    private void checkGpsSettings() {
        boolean isGpsEnabled = GPSLocationService.isGpsEnabled(this);
        if (!isGpsEnabled) {
            // Both checks keep the same dialog instance from being shown a second time.
            if (!enableGpsDialog.isVisible() && !enableGpsDialog.isAdded()) {
                enableGpsDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            if (enableGpsDialog.isAdded()) {
                enableGpsDialog.dismiss();
            }
        }
    }

    public void showProgressDialog(@StringRes int stringId) {
        String message = getString(stringId);
        showProgressDialog(message);
    }

    protected void showProgressDialog(String message) {
        // Skips showing a dialog on an activity that is finishing.
        if (isFinishing()) return;

        // Created once and reused, so later calls only replace the message. The user cannot cancel
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected boolean isProgressDialogShowing() {
        return this.progressDialog != null && this.progressDialog.isShowing();
    }

    public void dismissProgressDialog() {
        // Any exception from dismiss is ignored, so this can be called at any point.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
