/*
 * Hosts DashboardFragment under an action bar titled DASHBOARD. It refreshes the action bar's
 * connectivity button on each resume and unregisters the action bar's receiver when destroyed.
 */
package com.zalvenex.commercialmanager.activities;

import android.os.Bundle;
import android.view.Window;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.fragments.MainFragments.DashboardFragment;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;
import com.zalvenex.commercialmanager.utils.log.Log;

public class DashboardActivity extends BaseActivity {

    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_dashboard);
        setupTitleBar();

        // The fragment is added only on first creation, since the fragment manager restores it
        // after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new DashboardFragment())
                        .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is logged, so it does not escape onDestroy.
        try {
            configuredActionBar.unregisterBroadcastReceiver();
        } catch (Exception e) {
            Log.e(e);
        }
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("DASHBOARD");
    }

}
