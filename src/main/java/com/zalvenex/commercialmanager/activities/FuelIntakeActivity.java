/*
 * Hosts FuelIntakeFragment under an action bar titled FUEL INTAKE. The fragment is added only on
 * first creation, and the connectivity button is refreshed on each resume.
 */
package com.zalvenex.commercialmanager.activities;

import android.os.Bundle;
import android.view.Window;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.fragments.MainFragments.FuelIntakeFragment;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;

public class FuelIntakeActivity extends BaseActivity {

    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_fuel_intake);
        setupTitleBar();

        // On recreation the fragment manager restores the fragment it holds, so the fragment is
        // added only when there is no saved state, which avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new FuelIntakeFragment())
                        .commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("FUEL INTAKE");
    }

}
