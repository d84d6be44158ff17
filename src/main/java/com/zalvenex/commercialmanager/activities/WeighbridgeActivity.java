/*
 * Hosts a WeighbridgeFragment under an action bar titled WEIGHBRIDGE, refreshes the connectivity
 * button on resume and releases the action bar's receiver on destroy.
 */
package com.zalvenex.commercialmanager.activities;

import android.os.Bundle;
import android.view.Window;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.fragments.MainFragments.WeighbridgeFragment;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;
import com.zalvenex.commercialmanager.utils.log.Log;

public class WeighbridgeActivity extends BaseActivity {

    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar feature must be requested before setContentView adds content.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_weighbridge);
        setupTitleBar();
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new WeighbridgeFragment()).commit();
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
        // A failure while unregistering is logged instead of crashing the activity while it is
        // being destroyed.
        try {
            configuredActionBar.unregisterBroadcastReceiver();
        } catch (Exception e) {
            Log.d(e);
        }

    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("WEIGHBRIDGE");
    }

}
