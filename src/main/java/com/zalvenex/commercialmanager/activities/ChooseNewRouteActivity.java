/*
 * Hosts RouteListFragment in its container under an action bar titled CHANGE ROUTE, and refreshes
 * the action bar's connectivity button on each resume.
 */
package com.zalvenex.commercialmanager.activities;

import android.os.Bundle;
import android.view.Window;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.fragments.MainFragments.RouteListFragment;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;

/**
 * Lets the user choose a new route from the route list.
 */
public class ChooseNewRouteActivity extends BaseActivity {

    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_choose_new_route);
        setupTitleBar();

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new RouteListFragment())
                        .commit();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // configuredActionBar is set in onCreate, which always runs before onResume.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("CHANGE ROUTE");
    }

}
