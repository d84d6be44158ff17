/*
 * Dashboard screen with two buttons: one opens ChooseNewRouteActivity and the other opens
 * FuelIntakeActivity. onCreateView inflates the layout, keeps it in rootView and then wires both
 * buttons from it.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.activities.ChooseNewRouteActivity;
import com.zalvenex.commercialmanager.activities.FuelIntakeActivity;

public class DashboardFragment extends Fragment {
    /**
     * Set in onAttach and used as the Context for both launch intents.
     */
    private Activity activity;
    private View rootView;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Must follow the inflate above, because setupUIElements finds the buttons through
        // rootView.
        setupUIElements();

        return rootView;
    }

    private void setupUIElements() {
        activateRouteButton();
        activateFuelIntakeButton();
    }

    private void activateRouteButton() {
        // Typed as a plain View, so any clickable layout element with this id works as the route
        // button.
        View routeButton = rootView.findViewById(R.id.selectNewRouteButton);
        routeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ChooseNewRouteActivity.class));
            }
        });
    }

    private void activateFuelIntakeButton() {
        View fuelIntakeButton = rootView.findViewById(R.id.fuelIntakeButton);
        fuelIntakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new FuelIntakeActivity, and the dashboard is not finished.
                startActivity(new Intent(activity, FuelIntakeActivity.class));
            }
        });
    }

}
