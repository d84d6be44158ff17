/*
 * Runs the sign-in screen. It fills the form from stored settings, fetches the truck list, checks
 * the entered name, password and chosen truck, then signs in online or against stored credentials
 * when offline. After a successful online sign-in, the broadcast receiver runs a chain of REST
 * requests one at a time, each started when the previous action reports success: routes, waste
 * types, bin types, bin orders, bank maintenance parameters and not-servicing reasons. The chain
 * ends in database sync and the main screen. The fields currentTruck and generatedUser carry the
 * selection and the user from the click handler to the receiver callbacks.
 */
package com.zalvenex.commercialmanager.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.adapters.TrucksAdapter;
import com.zalvenex.commercialmanager.config.PropertiesManager;
import com.zalvenex.commercialmanager.data.Truck;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.helpers.ConnectivityManager;
import com.zalvenex.commercialmanager.models.CredentialsModel;
import com.zalvenex.commercialmanager.models.SessionkeyModel;
import com.zalvenex.commercialmanager.models.TruckModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommand;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;
import com.zalvenex.commercialmanager.sync.SyncManager;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Extends Hilt_Login as the AndroidEntryPoint annotation requires, which is how the injected
 * syncManager field gets its value.
 */
@AndroidEntryPoint
public class Login extends Hilt_Login {

    private EditText editTextUsername, editTextPassword;
    private CheckBox rememberMeCheckBox;

    /**
     * Runs only when no same-day session is reused and a REST URL is stored; the truck list
     * arrives later as a GetTrucks broadcast, and any running sync is stopped.
     */
    private void preStartFunction() {
        getListOfTrucks();
        syncManager.stopAll();
    }

    private TrucksAdapter trucksAdapter;
    private Spinner spinner;
    private Truck currentTruck;
    private User generatedUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must stay first: the Hilt base injects syncManager during this call, and
        // preStartFunction below needs it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        setUIElements();
        // The session is reused only when all three hold, for example an active session key from a
        // login made today with no logout since; the form is then skipped.
        if (SessionkeyModel.isActive(this) && UserModel.isLoginInTheSameDay() && !UserModel.isLogoutDone(this)) {
            UserModel.setLogoutDone(this, false);
            openMainActivity();
        } else {
            // Without a stored REST URL no request can be sent, so PIN code entry opens and this
            // screen finishes.
            if (TextUtils.isEmpty(RestUrlProvider.getRestUrl(this))) {
                startPinCodeActivity();
            } else {
                preStartFunction();
            }
        }
        // Registered on every path, including those that have just called finish(); onDestroy
        // removes it.
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setTruckSpinner() {
        spinner = findViewById(R.id.truckNumber);
        trucksAdapter = new TrucksAdapter(this);
        // Fills the spinner at once from stored trucks; the receiver reloads it when the GetTrucks
        // request completes.
        trucksAdapter.setTrucks(TruckModel.load());
        spinner.setAdapter(trucksAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // position 0 is the placeholder entry, not a real truck
                if (position > 0) {
                    Login.this.currentTruck = (Truck) spinner.getSelectedItem();
                } else {
                    // A cleared selection makes checkIfCredentialsWasEntered reject the login with
                    // the truck message.
                    Login.this.currentTruck = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }

    private void setUIElements() {
        setAppName();
        setOperatorName();
        setVersion();
        setTruckSpinner();

        editTextUsername = findViewById(R.id.editUsername);
        editTextPassword = findViewById(R.id.editPassword);
        // setRememberMeCheckBox must run before setPreviouslySavedCredentials, which ticks the
        // box, and both need the two text fields found above.
        setRememberMeCheckBox();
        setPreviouslySavedCredentials();
        setLoginButton();
    }

    private String getNameDependedFromOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return PropertiesManager.getInstance().getAppNameFirstShortWord();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return PropertiesManager.getInstance().getAppNameFirstLongWord();
        }
        // Reached for an undefined orientation, so the title then shows only its second word.
        return "";
    }

    /**
     * Checks in a fixed order (username, password, truck) and reports only the first gap; login()
     * shows the thrown message as a toast. Only zero characters count as empty, so a name made of
     * spaces passes.
     */
    private void checkIfCredentialsWasEntered() {
        if (getEnteredUsername().equals("")) {
            throw new IllegalArgumentException("Please enter UserName.");
        }
        if (getEnteredPassword().equals("")) {
            throw new IllegalArgumentException("Please enter Password.");
        }
        if (currentTruck == null) {
            throw new IllegalArgumentException("Please select Truck");
        }
    }

    private void setRememberMeCheckBox() {
        rememberMeCheckBox = findViewById(R.id.chkRememberPassword);
        rememberMeCheckBox.setOnClickListener((v) -> {
            if (rememberMeCheckBox.isChecked()) {
                showMessageOnTheScreen(String.valueOf(getText(R.string.remember_log)));
            }
            // Saved on every click, checked or not, so the next start knows whether to prefill the
            // fields.
            AppConfigModel.saveRememberMeSetting(getApplication(), rememberMeCheckBox.isChecked());
        });
    }

    private void setPreviouslySavedCredentials() {
        // Prefills from UserModel.getUser(), so the fields show the login and password last saved
        // by login() or loginOffline().
        if (AppConfigModel.loadRememberMeSetting(getApplication())) {
            editTextUsername.setText(UserModel.getUser().getLogin());
            editTextPassword.setText(UserModel.getUser().getPassword());
            rememberMeCheckBox.setChecked(AppConfigModel.loadRememberMeSetting(getApplication()));
        }
    }


    /**
     * Needs currentTruck to be non-null, which login() ensures by validating first; stamps the
     * current login time and also stores the result in generatedUser.
     */
    private User generateUser() {
        generatedUser = UserModel.getUser();
        generatedUser.setLogin(getEnteredUsername());
        generatedUser.setPassword(getEnteredPassword());
        generatedUser.setLoginTime(OldTimeUtils.getCurrentTimeStampString());
        generatedUser.setTruckNumber(currentTruck.getTruckNumber());
        return generatedUser;
    }

    private String getEnteredUsername() {
        return editTextUsername.getText().toString();
    }

    private String getEnteredPassword() {
        return editTextPassword.getText().toString();
    }

    private void setAppName() {
        TextView appNameTag = findViewById(R.id.appName);
        appNameTag.setShadowLayer(1.5f, 1.5f, 1.5f, getResources().getColor(R.color.grey));
        // The title is two colored parts: the orientation-dependent first word, then the second
        // word from PropertiesManager.
        appNameTag.setText(Html.fromHtml("<font color=#8ebf09>" + getNameDependedFromOrientation() + " </font> <font color=#000000>" +
                PropertiesManager.getInstance().getAppNameSecondWord() + "</font>"));
    }

    private void setOperatorName() {
        TextView customer = findViewById(R.id.txtCustomer);
        customer.setText(Html.fromHtml("<font color=#999999>" + "LICENSED TO " + "</font> <font color=#8abb04>" +
                RestUrlProvider.getCompanyName(this) + "</font>"));
    }

    private void setVersion() {
        TextView versionInfo = findViewById(R.id.appVersion);
        versionInfo.setText(Html.fromHtml("<font color=#999999>" + " version " + "</font> <font color=#8abb04>" +
                Commercial.getInstance().getVersion() + "</font>"));
    }

    private void setLoginButton() {
        Button loginButton = findViewById(R.id.btnLogin);
        loginButton.setOnClickListener((v) -> {
            login();
        });
    }

    // Status values: 2 = in progress, 1 = error, 0 = ok
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing STATUS_EXTRA gives -1, which matches no branch except the final else of
            // GetTrucks.
            int status = intent.getIntExtra("STATUS_EXTRA", -1);

            // A finished truck request, success or error, re-enables the spinner, reloads stored
            // trucks and then asks the server for its time.
            if (action.equalsIgnoreCase("GetTrucks")) {
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.obtaining_list_of_trucks);
                } else {
                    spinner.setClickable(true);
                    trucksAdapter.setTrucks(TruckModel.load());
                    getTimeCorrection();
                    dismissProgressDialog();
                }

            } else if (action.equalsIgnoreCase("auth/login/")) {
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.downloading_list_of_routes);
                    Commercial.getInstance().setCommercialTasksDownloaded(false);
                } else if (status == RestCommand.REST_ERROR_STATUS) {
                    // A failed online sign-in falls back to the stored-credential check instead of
                    // showing an error.
                    loginOffline();
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    showProgressDialog(R.string.downloading_list_of_routes);
                    // Starts the credential and route requests; only the route reply moves the
                    // chain on.
                    loginSucceed();
                }

            } else if (action.equalsIgnoreCase("GetDriverRoutes")) {
                // From here each success starts the next request. An error at any step shows the
                // message, hides the dialog and leaves the user on this screen with the form still
                // filled.
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.downloading_list_of_waste_types);
                } else if (status == RestCommand.REST_ERROR_STATUS) {
                    loginError(intent.getStringExtra("ERROR_MESSAGE_EXTRA"));
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    getListOfWasteType();
                }
            } else if (action.equalsIgnoreCase("GetWasteTypes")) {
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.downloading_list_of_bin_types);
                } else if (status == RestCommand.REST_ERROR_STATUS) {
                    loginError(intent.getStringExtra("ERROR_MESSAGE_EXTRA"));
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    getListOfBinType();
                }
            } else if (action.equalsIgnoreCase("GetBinTypes")) {
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.downloading_list_of_not_servicing_reasons);
                } else if (status == RestCommand.REST_ERROR_STATUS) {
                    loginError(intent.getStringExtra("ERROR_MESSAGE_EXTRA"));
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    getListOfBinOrders();
                }
            } else if (action.equalsIgnoreCase("GetBinOrders")) {
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.downloading_bin_data);
                } else if (status == RestCommand.REST_ERROR_STATUS) {
                    loginError(intent.getStringExtra("ERROR_MESSAGE_EXTRA"));
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    getListOfBankMainReportParams();
                }
            } else if (action.equalsIgnoreCase("GetBankMaintenanceReportParams")) {
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.downloading_bank_inspection_data);
                } else if (status == RestCommand.REST_ERROR_STATUS) {
                    loginError(intent.getStringExtra("ERROR_MESSAGE_EXTRA"));
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    getNotServicingReason();
                }
            } else if (action.equalsIgnoreCase("GetNotServicingReason")) {
                if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                    showProgressDialog(R.string.logging_in);
                } else if (status == RestCommand.REST_ERROR_STATUS) {
                    loginError(intent.getStringExtra("ERROR_MESSAGE_EXTRA"));
                } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                    // Last step of the online chain; Main opens here or from a successful offline
                    // login.
                    checkCurrentDay();
                }
            }
        }
    };

    /**
     * The credential and route requests are sent back to back, but the credential action is not in
     * the receiver's filter, so only GetDriverRoutes advances the chain.
     */
    private void loginSucceed() {
        getCredentialList();
        getListOfRoutes();
    }

    private void showMessageOnTheScreen(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, Main.class));
        finish();
    }

    /**
     * Marks logout as not done so a same-day restart reuses the session in onCreate, starts
     * database sync, then replaces this screen with Main.
     */
    private void checkCurrentDay() {
        UserModel.setLogoutDone(this, false);
        syncManager.startDbSync();
        dismissProgressDialog();
        openMainActivity();
    }

    private void startPinCodeActivity() {
        startActivity(new Intent(this, PinCodeActivity.class));
        finish();
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GetTrucks");
        intentFilter.addAction("GetWasteTypes");
        intentFilter.addAction("GetBinTypes");
        intentFilter.addAction("GetDriverRoutes");
        intentFilter.addAction("GetNotServicingReason");
        intentFilter.addAction("GetBinOrders");
        intentFilter.addAction("GetBankMaintenanceReportParams");
        intentFilter.addAction("auth/login/");
        // Only the actions listed here reach the receiver; a reply under any other action name is
        // not seen.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Without connectivity no request is sent and the offline check runs at once, with no auth
     * broadcast.
     */
    private void doAuth() {
        if (ConnectivityManager.isConnected()) {
            RestCommands.doAuth(this);
        } else {
            loginOffline();
        }
    }

    @Inject
    SyncManager syncManager;

    public void getListOfTrucks() {
        RestCommands.getTrucks(this);
    }

    public void getListOfBankMainReportParams() {
        RestCommands.getBankMainReportParams(this);

    }

    private void getListOfRoutes() {
        RestCommands.getRoutes(this);
    }

    private void getCredentialList() {
        RestCommands.getCredentials(this, new String[]{"7", "8"});
    }


    private void getListOfWasteType() {
        RestCommands.getWasteTypes(this);

    }

    private void getListOfBinType() {
        RestCommands.getBinTypes(this);

    }

    private void getListOfBinOrders() {
        RestCommands.getBinOrders(this);

    }

    private void getNotServicingReason() {
        RestCommands.getNotServicingReason(this);

    }

    private void getTimeCorrection() {
        RestCommands.getServerTime(this);
    }

    private void login() {
        try {
            checkIfCredentialsWasEntered();
            // A user built on an earlier attempt is kept until a failed offline check clears it,
            // so later clicks save that same object again instead of rebuilding it from the
            // fields.
            if (generatedUser == null) {
                generatedUser = generateUser();
            }
            UserModel.save(generatedUser);
            doAuth();
        } catch (IllegalArgumentException e) {
            showMessageOnTheScreen(e.getMessage());
        }
    }

    /**
     * Runs when the device is offline or online sign-in failed. A known user is saved and taken
     * straight to Main, and the credential and route requests are still sent afterwards. An
     * unknown user has stored user data cleared and generatedUser reset, so the next attempt
     * rebuilds it from the fields.
     */
    private void loginOffline() {
        if (CredentialsModel.isUserExists(generatedUser)) {
            UserModel.save(generatedUser);
            checkCurrentDay();
            loginSucceed();
        } else {
            UserModel.clearUserData(this);
            generatedUser = null;
            loginError(getString(R.string.invalid_login_details));
        }
    }

    private void loginError(String message) {
        showMessageOnTheScreen(message);
        dismissProgressDialog();
    }
}
