/*
 * Reads a fuel amount and a distance, checks and parses them as whole numbers, and sends them with
 * the user's truck number, token and a timestamp through RestCommands.setFuelIntake. All the work
 * happens in the save button's listener. The checks stop at the first problem and show a toast,
 * while success shows a confirmation and finishes the host activity.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.FuelIntakeData;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

public class FuelIntakeFragment extends Fragment {

    private Activity activity;
    private View rootView;
    /**
     * Both fields are looked up in onCreateView before the save listener is set, so the listener
     * can read them.
     */
    private EditText fuelEditText;
    private EditText distanceEditText;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fuel_intake, container, false);

        setFuelEditText();

        setDistanceEditText();

        setSaveButton();

        return rootView;
    }

    private void setFuelEditText() {
        fuelEditText = rootView.findViewById(R.id.et_fuel_id);
    }

    private void setDistanceEditText() {
        distanceEditText = rootView.findViewById(R.id.et_distance);
    }

    private void setSaveButton() {
        Button saveButton = rootView.findViewById(R.id.btn_save);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is caught here; text such as " " passes and then fails
                // parsing below with the whole-numbers message. Fuel is checked before distance,
                // so if both are empty only the fuel message appears.
                if (fuelEditText.getText().toString().equalsIgnoreCase("")) {
                    showMessageOnTheScreen("Please enter Fuel Intake.");
                } else if (distanceEditText.getText().toString().equalsIgnoreCase("")) {
                    showMessageOnTheScreen("Please enter Distance.");
                } else {
                    FuelIntakeData fuelIntakeData = new FuelIntakeData();
                    // Integer.parseInt rejects decimals and text, so "12.5" or "abc" ends the
                    // click with a toast and nothing is sent, while "-3" parses and is accepted.
                    try {
                        fuelIntakeData.setFuelIntakeValue(Integer.parseInt(fuelEditText.getText().toString()));
                        fuelIntakeData.setDistance(Integer.parseInt(distanceEditText.getText().toString()));
                    } catch (NumberFormatException e) {
                        showMessageOnTheScreen("Please enter whole numbers.");
                        return;
                    }
                    // Truck number and token come from the stored user at the moment of saving.
                    fuelIntakeData.setTruckNumber(UserModel.getUser().getTruckNumber());
                    fuelIntakeData.setToken(UserModel.getUser().getToken());
                    fuelIntakeData.setTimestamp(OldTimeUtils.getCurrentTimeStampString());

                    // The confirmation toast and finish follow this call directly; no result of
                    // the request is checked here.
                    RestCommands.setFuelIntake(requireContext(), fuelIntakeData);
                    showMessageOnTheScreen(activity.getString(R.string.fuel_saved));

                    // Closes the host activity, and this form with it.
                    activity.finish();
                }
            }
        });
    }

    private void showMessageOnTheScreen(String text) {
        // Uses the application context, so the toast does not depend on the activity that finish()
        // closes right after.
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

}
