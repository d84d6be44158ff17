/*
 * Admin configuration screen with three expandable sections: connectivity mode, GPS and weighing.
 * Each section header toggles its options panel. Each radio group is first set from
 * SettingsProvider and only then gets its listener, so showing the saved value writes nothing.
 * Choices go through setupConfigurations, which saves the setting and, for GPS, starts or stops
 * GPSLocationService. Changing connectivity mode also switches Bluetooth off and re-arms it for
 * the RFID reader or the weighing system when one of those is chosen. It then forces the weighing
 * setting to match and refreshes the weighing radio group and the action bar's connectivity
 * button.
 */
package com.zalvenex.commercialmanager.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.models.BluetoothDeviceModel;
import com.zalvenex.commercialmanager.services.GPSLocationService;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;

public class AdminSettingsActivity extends BaseActivity {

    /**
     * Section keys for setupConfigurations. The values only need to differ from one another.
     */
    private final int CONNECTIVITY_MODE_ITEM = 1;
    private final int GPS_MODE_ITEM = 2;
    private final int WEIGHING_MODE_ITEM = 7;

    private ConfiguredActionBar configuredActionBar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_admin_settings);
        setUIElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (configuredActionBar != null) {
            configuredActionBar.unregisterBroadcastReceiver();
        }
    }

    @Override
    public void onBackPressed() {
        // BaseActivity makes super.onBackPressed do nothing, so finish is what actually closes
        // this screen.
        super.onBackPressed();
        finish();
    }

    private void setUIElements(){
        setTitleBar();
        setBluetoothModLoadItem();
        setGPSModLoadItem();
        setWeighingSettingsItem();
    }

    private void setTitleBar(){
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("CONFIGURATION");

    }

    private void setBluetoothModLoadItem(){
        RelativeLayout bluetoothModeItem = findViewById(R.id.connectivityModItem);
        RelativeLayout bluetoothParameters = findViewById(R.id.parameters2);

        bluetoothModeItem.setOnClickListener(v -> {
            if (bluetoothParameters.getVisibility() == View.VISIBLE) {
                bluetoothParameters.setVisibility(View.GONE);
            } else {
                bluetoothParameters.setVisibility(View.VISIBLE);
            }
        });

        RadioGroup options = findViewById(R.id.group2);
        // Any stored value other than RFID, QR or weighing is shown as None.
        int mode = SettingsProvider.loadConnectivityModeSetting(getApplicationContext());

        switch (mode){
            case Constants.RFID_MODE:
                options.check(R.id.bluetoothChoise);
                break;
            case Constants.QR_MODE:
                options.check(R.id.qrChoise);
                break;
            case Constants.WEINGH_MODE:
                options.check(R.id.weighingSystemChoise);
                break;
            default:
                options.check(R.id.noneChoise);
                break;
        }

        // Attached after the initial check, so restoring the saved mode does not rerun these side
        // effects.
        options.setOnCheckedChangeListener((radioGroup, selectedOptionId) -> {
            switch (selectedOptionId) {
                case R.id.bluetoothChoise:
                    setupConfigurations(CONNECTIVITY_MODE_ITEM, Constants.RFID_MODE);
                    // disableBluetooth also saves the off mode, which the next line overwrites for
                    // RFID. Bluetooth is always switched off before a new mode is applied.
                    disableBluetooth();
                    AppConfigModel.saveBluetoothMode(this, BluetoothCommands.RFID_READER_MODE);
                    // The stored device is cleared before Bluetooth is enabled in the new mode.
                    BluetoothDeviceModel.clear(this);
                    enableBluetooth();
                    // Only the weighing-system choice turns weighing on, and each other choice
                    // turns it off. The weighing radio group is then re-read so it matches.
                    SettingsProvider.saveWeighingModeSetting(this, false);
                    selectWeighingModeRadioButton();
                    break;
                case R.id.qrChoise:
                    setupConfigurations(CONNECTIVITY_MODE_ITEM, Constants.QR_MODE);
                    disableBluetooth();
                    SettingsProvider.saveWeighingModeSetting(this, false);
                    selectWeighingModeRadioButton();
                    break;
                case R.id.weighingSystemChoise:
                    setupConfigurations(CONNECTIVITY_MODE_ITEM, Constants.WEINGH_MODE);
                    disableBluetooth();
                    AppConfigModel.saveBluetoothMode(this, BluetoothCommands.WEIGHING_SYSTEM_MODE);
                    BluetoothDeviceModel.clear(this);
                    enableBluetooth();
                    SettingsProvider.saveWeighingModeSetting(this, true);
                    selectWeighingModeRadioButton();
                    break;
                case R.id.noneChoise:
                    setupConfigurations(CONNECTIVITY_MODE_ITEM, Constants.NONE_MODE);
                    disableBluetooth();
                    SettingsProvider.saveWeighingModeSetting(this, false);
                    selectWeighingModeRadioButton();
                    break;
            }
            // Runs after every connectivity choice so the action bar shows the new mode.
            configuredActionBar.changeConnectivityButtonStatus();
        });
    }

    private void setGPSModLoadItem(){
        RelativeLayout gpsModeItem = findViewById(R.id.gpsModItem);
        RelativeLayout gpsParameters = findViewById(R.id.gpsParameters2);

        gpsModeItem.setOnClickListener(v -> {
            if (gpsParameters.getVisibility() == View.VISIBLE) {
                gpsParameters.setVisibility(View.GONE);
            } else {
                gpsParameters.setVisibility(View.VISIBLE);
            }
        });

        RadioGroup options = findViewById(R.id.gpsGroup2);
        boolean gpsModeState = SettingsProvider.loadGPSModeSetting(getApplicationContext());

        if(gpsModeState){
            options.check(R.id.gpsOn);
        }else{
            options.check(R.id.gpsOff);
        }

        options.setOnCheckedChangeListener((radioGroup, selectedOptionId) -> {
            switch (selectedOptionId) {
                case R.id.gpsOn:
                    // 1 and 0 encode on and off for setupConfigurations.
                    setupConfigurations(GPS_MODE_ITEM, 1);
                    break;
                case R.id.gpsOff:
                    setupConfigurations(GPS_MODE_ITEM, 0);
                    break;
            }
        });
    }

    private void setWeighingSettingsItem(){
        RelativeLayout weighingModeItem = findViewById(R.id.weighingModItem);
        RelativeLayout weighingParameters = findViewById(R.id.weighingParameters2);

        weighingModeItem.setOnClickListener(v -> {
            if(weighingParameters.getVisibility()==View.VISIBLE){
                weighingParameters.setVisibility(View.GONE);
            }
            else {
                weighingParameters.setVisibility(View.VISIBLE);
            }
        });

        // The weighing group is set up in a helper because each connectivity change calls it again
        // to resync the buttons.
        selectWeighingModeRadioButton();
    }

    private void selectWeighingModeRadioButton(){
        RadioGroup options = findViewById(R.id.weighingGroup2);
        boolean weighingModeState = SettingsProvider.loadWeighingModeSetting(getApplicationContext());

        if(weighingModeState){
            options.check(R.id.weighingOn);
        }else{
            options.check(R.id.weighingOff);
        }

        // Each call attaches a new listener, which replaces the previous one.
        options.setOnCheckedChangeListener((radioGroup, selectedOptionId) -> {
            switch (selectedOptionId) {
                case R.id.weighingOn:
                    setupConfigurations(WEIGHING_MODE_ITEM, 1);
                    break;
                case R.id.weighingOff:
                    setupConfigurations(WEIGHING_MODE_ITEM, 0);
                    break;
            }
        });
    }

    /**
     * mode picks the section. For connectivity, selectedOption is a Constants mode; for GPS and
     * weighing, it is 1 for on and 0 for off.
     */
    private void setupConfigurations(int mode, int selectedOption){
        switch (mode){
            case CONNECTIVITY_MODE_ITEM:
                SettingsProvider.saveConnectivityModeSetting(getApplicationContext(), selectedOption);
                break;
            case GPS_MODE_ITEM:
                if(selectedOption == 1){
                    SettingsProvider.saveGPSModeSetting(getApplicationContext(), true);
                    // The setting is saved before the service is started or stopped.
                    GPSLocationService.start(getApplicationContext());
                }else{
                    SettingsProvider.saveGPSModeSetting(getApplicationContext(), false);
                    GPSLocationService.stop(getApplicationContext());
                }
                break;
            case WEIGHING_MODE_ITEM:
                boolean isWeighingMode = (selectedOption == 1) ? true : false;
                SettingsProvider.saveWeighingModeSetting(getApplicationContext(), isWeighingMode);
                break;
            default:
                break;
        }
    }

    private void enableBluetooth() {
        BluetoothCommands.enable(this);
    }

    private void disableBluetooth() {
        // The off mode is stored before BluetoothCommands.disable runs, so the saved mode already
        // reads off during that call.
        AppConfigModel.saveBluetoothMode(this, BluetoothCommands.BLUETOOTH_OFF_MODE);
        BluetoothCommands.disable(this);
    }
}
