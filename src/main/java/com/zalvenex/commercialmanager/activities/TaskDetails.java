/*
 * Shows one commercial task, found by the "CurrentListGroup" intent extra, with its customer's
 * bins, and lets the user photograph bins, store a signature, call the customer, navigate there
 * and close the job. getData reloads the task and bins from TasksModel and BinsModel. onCreate
 * builds the views once, while onResume, the scanning receiver and photo saving only refill the
 * list adapter. The job-done button checks inspections, photo and signature requirements first. It
 * then updates each finished bin locally, marks the task complete, sends each bin through
 * RestCommands.setLift and returns to Main. The receivers registered in onCreate are unregistered
 * in onDestroy.
 */
package com.zalvenex.commercialmanager.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.adapters.TaskDetailsScreenListViewAdapter;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.dialogs.TaskStatusForCompanyDialogFragment;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.services.GPSLocationService;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;
import com.zalvenex.commercialmanager.utils.CallToNumber;
import com.zalvenex.commercialmanager.utils.ConvertingUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TaskDetails extends BaseActivity {

    /**
     * Index into bins of the bin being photographed. It is set before the permission request or
     * camera launch, so it survives that round trip and tells saveBinPhotos which bin gets the
     * returned path.
     */
    private int positionOfPhoto = 0;
    public List<Bin> bins;
    public CommercialTask task;
    private TaskDetailsScreenListViewAdapter listViewAdapter;
    private ConfiguredActionBar configuredActionBar;

    /**
     * Bins picked by the job-done click. sendCommercialRequest iterates this list, so it must be
     * filled before that call.
     */
    private List<Bin> childrenDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.task_details);
        // getData may call finish when there are no bins, but onCreate still runs to the end. The
        // checks below stop the views and the scan check from running on a null task or an empty
        // list.
        getData();
        if (task != null) {
            setUIElements();
        }
        if (bins != null && !bins.isEmpty()) {
            checkSourceOfLaunch();
        }
        registerReceivers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start too. Reloading here picks up changes made in the bin
        // details, add-bin or camera screens.
        recreateTaskList();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceivers();
    }

    /**
     * Only the CAMERA permission is checked, but the request asks for every entry in
     * REQUIRED_PERMISSIONS. onRequestPermissionsResult then calls back in with the stored
     * position.
     */
    public void startCamera(int position) {
        positionOfPhoto = position;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, Constants.REQUEST_CODE_PERMISSIONS);
        } else {
            final Intent captureImageIntent = new Intent(this, CameraActivity.class);
            captureImageIntent.putExtra("Directory", "CommercialPhoto");
            startActivityForResult(captureImageIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal of any required permission closes this whole screen, not just the camera
        // attempt.
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            if (allPermissionGranted()) {
                startCamera(positionOfPhoto);
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // CameraActivity hands back the captured File as a serializable extra under
                    // "FileKey"; only its absolute path is stored on the bin.
                    final File file = (File) data.getSerializableExtra("FileKey");
                    saveBinPhotos(file.getAbsolutePath());
                }
            } else {
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns false at the first permission not granted, and true when every listed permission is
     * held.
     */
    private boolean allPermissionGranted() {
        for (final String permission : Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The intent extra defaults to -1 when missing. When no task is found, bins is not reassigned,
     * so on a reload it keeps its earlier value.
     */
    private void getData() {
        task = TasksModel.getTaskFromDB(getIntent().getIntExtra("CurrentListGroup", -1));

        if (task != null) {
            bins = BinsModel.getBinByCustomerId(task.getCustomerId());
        }

        if (bins == null || bins.isEmpty()) {
            this.finish();
        }
    }

    /**
     * Clears and refills the existing adapter instead of rebuilding the list, so the footer and
     * listeners stay attached. It relies on listViewAdapter having been created by
     * createBinsListViewAndListener.
     */
    public void recreateTaskList() {
        getData();

        // The adapter is only touched when there is at least one bin to show.
        if (bins == null || bins.isEmpty()) {
            this.finish();
        } else {
            listViewAdapter.clear();
            listViewAdapter.addAll(bins);
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setupTitleBar must run first because onResume and unRegisterReceivers use
     * configuredActionBar. createBinsListViewAndListener creates the adapter that recreateTaskList
     * refills.
     */
    private void setUIElements() {
        setupTitleBar();
        setupCustomer();
        setupFirstAddress();
        setupSecondAddress();
        setupCustomerID();
        setupCallAdvance();
        setupGateCode();
        setupKeyRequired();
        setupInstructions();

        createBinsListViewAndListener();

        setHeadCallButton();
        setHeadMapButton();
        setHeadSignatureButton();

        setAccountDetailsRelativeLayout();
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("TASK OVERVIEW");
    }

    private void setupCustomer() {
        final TextView txtCustomer = findViewById(R.id.txtCustomer);
        txtCustomer.setText(task.getCustomer().toUpperCase());
    }

    private void setupFirstAddress() {
        final TextView txtAddress1 = findViewById(R.id.txt1);
        // Html.fromHtml renders the bold tags. A blank or whitespace-only address shows as N/A;
        // for example "  " trims to empty and prints "Address 1: N/A".
        txtAddress1.setText(Html.fromHtml("Address 1: " + "<b>" + ((!TextUtils.isEmpty(task.getAddress1().trim())) ? task.getAddress1().toUpperCase() : "N/A") + "</b>"));
    }

    private void setupSecondAddress() {
        final TextView txtAddress2 = findViewById(R.id.txt2);
        txtAddress2.setText(Html.fromHtml("Address 2: " + "<b>" + ((!TextUtils.isEmpty(task.getAddress2().trim())) ? task.getAddress2().toUpperCase() : "N/A") + "</b>"));
    }

    private void setupCustomerID() {
        final TextView txtAccountId = findViewById(R.id.txt3);
        // The numeric customer id is turned into text so it can be shown the same way as the
        // addresses.
        txtAccountId.setText(Html.fromHtml("Account: " + "<b>" + ((!TextUtils.isEmpty(String.valueOf(task.getCustomerId()).trim())) ? String.valueOf(task.getCustomerId()).toUpperCase() : "N/A") + "</b>"));
    }

    private void setupCallAdvance() {
        final TextView callAdvance = findViewById(R.id.txt4);
        // The row is only visible when the task flag is set, so its fixed red "Yes" text is only
        // seen in that case.
        if (ConvertingUtils.intToBool(task.isCallInAdvance())) {
            callAdvance.setVisibility(View.VISIBLE);
        } else {
            callAdvance.setVisibility(View.GONE);
        }
        callAdvance.setText(Html.fromHtml("Must call in advance: " + "<b><font color=#ff0000>" + "Yes" + "</font></b>"));
    }

    private void setupGateCode() {
        final TextView gateCode = findViewById(R.id.txt5);
        // A gate code made only of whitespace hides the row. Otherwise the trimmed code is shown
        // in red.
        if (TextUtils.isEmpty(task.getGateCode().trim())) {
            gateCode.setVisibility(View.GONE);
        } else {
            gateCode.setVisibility(View.VISIBLE);
        }
        gateCode.setText(Html.fromHtml("Gate Code: " + "<b><font color=#ff0000>" + task.getGateCode().trim() + "</font></b>"));
    }

    private void setupKeyRequired() {
        final TextView keyRequired = findViewById(R.id.txt6);

        // Same pattern as call-in-advance: the visibility carries the flag, and the text is a
        // constant "Yes".
        if (ConvertingUtils.intToBool(task.isKeyRequired())) {
            keyRequired.setVisibility(View.VISIBLE);
        } else {
            keyRequired.setVisibility(View.GONE);
        }

        keyRequired.setText(Html.fromHtml("Key / Phob Required: " + "<b><font color=#ff0000>" + "Yes" + "</font></b>"));
    }

    private void setupInstructions() {
        final TextView instructions = findViewById(R.id.txt7);

        // Whitespace-only instructions hide the row. Otherwise the trimmed text is shown in red.
        if (TextUtils.isEmpty(task.getSpecialInstructions().trim())) {
            instructions.setVisibility(View.GONE);
        } else {
            instructions.setVisibility(View.VISIBLE);
        }

        instructions.setText(Html.fromHtml("Special instructions: " + "<b><font color=#ff0000>" + task.getSpecialInstructions().trim() + "</font></b>"));
    }

    private void createBinsListViewAndListener() {
        listViewAdapter = new TaskDetailsScreenListViewAdapter(this, bins);
        // A footer view is added under the bin rows.
        final View footerView = getLayoutInflater().inflate(R.layout.task_details_footer, null);

        final ListView binsListView = findViewById(R.id.lvBins);
        binsListView.addFooterView(footerView);
        binsListView.setAdapter(listViewAdapter);
        // Tapping a row opens bin details with auto-weighing off. The scan paths in
        // checkSourceOfLaunch and scanningWeighingModeBroadcast open it with auto-weighing on.
        binsListView.setOnItemClickListener((parent, view, position, id) -> startBinDetailsActivity((Bin) parent.getAdapter().getItem(position), false));

        // The signature button turns red when a signature path is already stored for the task.
        changeSignatureButtonBackground(!TextUtils.isEmpty(task.getSignaturePath()));
        setFooterSignatureButton();
        setFooterAddBinButton();
        setFooterJobDoneButton();
        setFooterMessageButton();
        setFooterPhotoButton();
    }

    private void setFooterSignatureButton() {
        final ImageButton signatureButton = findViewById(R.id.btnTakeSignature);
        signatureButton.setOnClickListener(v -> startDrawActivity());
    }

    private void setFooterAddBinButton() {
        final ImageButton addBinButton = findViewById(R.id.btnAddBin);
        addBinButton.setOnClickListener(v -> startAddBinActivity());
    }

    private void setFooterJobDoneButton() {
        final Button jobDone = findViewById(R.id.btnJobDone);
        jobDone.setOnClickListener(v -> {

            //bins that are collected, have a customer problem or have a fill level set are sent to the server
            childrenDone = new ArrayList<>();
            for (Bin bin : bins) {
                // A bin counts as done if it was collected, was flagged with a customer problem,
                // or has a fill level of zero or more. For example, a bin that is not collected,
                // has no problem and has percentFull -1 is left out.
                if (bin.isCollected() || bin.isCustomerProblem() || bin.getPercentFull() >= 0) {
                    childrenDone.add(bin);
                }
            }

            // The inspection check runs over all bins, not only the finished ones, so one bin due
            // for inspection blocks completion.
            if (checkIfBinsAreInspected(bins) > 0) {
                showAlertDialog(getString(R.string.do_safety_ispection));
            } else if (childrenDone != null && !childrenDone.isEmpty()) {
                // The photo requirement is checked per customer through BinsModel. The signature
                // requirement is checked against the task's stored signature path.
                if (ConvertingUtils.intToBool(task.isPictureRequirement()) && !BinsModel.isPictureAvailable(task.getCustomerId())) {
                    showAlertDialog(getString(R.string.please_add_photo));
                } else if (ConvertingUtils.intToBool(task.isSignatureRequirement()) && TextUtils.isEmpty(task.getSignaturePath())) {
                    showAlertDialog(getString(R.string.plese_add_signature));
                } else {
                    // The progress dialog shown here is dismissed inside sendResultBroadcast,
                    // which runs after every finished bin has been sent.
                    showProgressDialog(R.string.please_wait);
                    sendCommercialRequest();
                    sendResultBroadcast();
                }
            } else {
                // When no bin qualifies, nothing is updated or sent; the screen just broadcasts
                // and returns to Main.
                sendResultBroadcast();
            }
        });
    }

    private void setFooterMessageButton() {
        final ImageButton messageButton = findViewById(R.id.btnMessages);
        messageButton.setOnClickListener(v -> startMessageActivity());
    }

    private void setFooterPhotoButton() {
        final ImageButton photoButton = findViewById(R.id.btnPhoto);
        photoButton.setOnClickListener(v -> startReportAboutCleaningActivity());
    }

    private void setHeadCallButton() {
        final ImageButton btnCall = findViewById(R.id.btnCall);
        btnCall.setOnClickListener(v -> call());
    }

    private void setHeadMapButton() {
        final ImageButton btnGPS = findViewById(R.id.btnPosition);
        btnGPS.setOnClickListener(v -> startCustomerLocationActivity());
    }

    private void setHeadSignatureButton() {
        final ImageButton btnSignature = findViewById(R.id.btnSignature);
        btnSignature.setOnClickListener(v -> openBinStatusDialog());
    }

    private void openBinStatusDialog() {
        final TaskStatusForCompanyDialogFragment taskStatusForCompanyDialogFragment = new TaskStatusForCompanyDialogFragment(this);
        taskStatusForCompanyDialogFragment.show(getSupportFragmentManager(), "task_status_for_company_alert_dialog");
    }

    private void setAccountDetailsRelativeLayout() {
        final RelativeLayout accountAddressLayout = findViewById(R.id.body);
        final LinearLayout accountDetailsLayout = findViewById(R.id.corp);
        // The details panel starts visible only when at least one of the four rows above has
        // something to show, using the same conditions as those rows.
        accountDetailsLayout.setVisibility(ConvertingUtils.intToBool(task.isCallInAdvance()) || !TextUtils.isEmpty(task.getGateCode().trim()) || ConvertingUtils.intToBool(task.isKeyRequired()) || !TextUtils.isEmpty(task.getSpecialInstructions().trim()) ? View.VISIBLE : View.GONE);

        // Tapping the address block toggles the details panel between visible and gone.
        accountAddressLayout.setOnClickListener(v -> accountDetailsLayout.setVisibility((accountDetailsLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE));
    }

    private void call() {
        CallToNumber.call(task.getPhoneNumber(), this);
    }

    private void startDrawActivity() {
        startActivity(new Intent(this, DrawSignActivity.class));
    }

    private void startAddBinActivity() {
        startActivity(new Intent(this, AddBin.class).putExtra("CommercialTask", task.getCustomerId()));
    }

    private void startMessageActivity() {
        startActivityForResult(new Intent(this, NewMessage.class).putExtra("CustomerName", task.getCustomer()), Constants.NEW_MESSAGE_FROM_COMMERCIAL_TASK);
    }

    private void startCustomerLocationActivity() {
        // When Maps is missing, the install dialog is shown and navigation is not attempted.
        if (!isGoogleMapsInstalled()) {
            showInstallGoogleMapsDialog();
            return;
        }

        // Both coordinate strings must be non-empty before navigation starts. Otherwise a toast
        // explains that there are no coordinates.
        if (!task.getLat().isEmpty() && !task.getLng().isEmpty()) {
            startGoogleMaps(task.getLat(), task.getLng());
        } else {
            Toast.makeText(this, getString(R.string.text_without_coordinates), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For each finished bin, in order: attach the last known location, save the bin locally, mark
     * the customer's task complete, then send the bin with RestCommands.setLift.
     */
    private void sendCommercialRequest() {
        if (!childrenDone.isEmpty()) {
            for (Bin oneBin : childrenDone) {
                try {
                    // A NullPointerException from the location lookup is only logged, so the bin
                    // is still saved and sent without a new location.
                    oneBin.setLocation(GPSLocationService.getLastKnownLocation());
                } catch (NullPointerException e) {
                    Log.d("sendCommercialRequest: location doesn't exist");
                }
                BinsModel.updateBin(oneBin);

                // вот тут надо проверять со всеми условия которые нужны, чтоб определить можно ли отметить что таск закончен.
                TasksModel.updateCompleteStatus(oneBin.getCustomerId(), true);

                RestCommands.setLift(this, oneBin);
            }
        } else {
            sendResultBroadcast();
        }
    }

    private void sendResultBroadcast() {
        // Two broadcasts go out: one reports the connection as true, the other asks listeners to
        // refresh bins.
        sendBroadcast(new Intent("sunriseinnovations.WIS.TASK_CONNECTION.BROADCAST").putExtra("Connection", true));

        sendBroadcast(new Intent("sunriseinnovations.WIS.REFRESH_BINS.BROADCAST"));

        dismissProgressDialog();
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Main in the task,
        // including this screen.
        startActivity(new Intent(this, Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Only ever switches the button to its red look; passing false leaves it as it is.
     */
    private void changeSignatureButtonBackground(boolean changeBackground) {
        if (changeBackground) {
            final ImageButton signatureButton = findViewById(R.id.btnTakeSignature);
            signatureButton.setBackgroundResource(R.drawable.task_big_button_red_background);
            signatureButton.setImageResource(R.drawable.signature_80x80_red);
        }
    }

    private void registerReceivers() {
        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts sent from inside this app.
        registerReceiver(getCommercialTaskSignatureBroadcast, new IntentFilter("sunriseinnovations.WIS.CLOSE_TASK_SIGNATURE.BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(scanningBroadcast, new IntentFilter("sunriseinnovations.WIS.SCANNING_FINISHED.BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(scanningWeighingModeBroadcast, new IntentFilter("sunriseinnovations.WIS.SCANNING_FINISHED_WEIGHING_MODE.BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
    }

    private void unRegisterReceivers() {
        if (getCommercialTaskSignatureBroadcast != null) {
            unregisterReceiver(getCommercialTaskSignatureBroadcast);
        }
        if (scanningBroadcast != null) {
            unregisterReceiver(scanningBroadcast);
        }
        if (scanningWeighingModeBroadcast != null) {
            unregisterReceiver(scanningWeighingModeBroadcast);
        }
        // configuredActionBar registers its own receiver, so it is released here as well.
        if (configuredActionBar != null) {
            configuredActionBar.unregisterBroadcastReceiver();
        }
    }

    /**
     * When scanning finishes, the progress dialog is closed and the bin list is reloaded from the
     * database.
     */
    private final BroadcastReceiver scanningBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissProgressDialog();
            recreateTaskList();
        }
    };

    private final BroadcastReceiver scanningWeighingModeBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the scanned bin, found by the "BinId" extra (default -1), with auto-weighing
            // on.
            startBinDetailsActivity(BinsModel.getBinFromDB(intent.getIntExtra("BinId", -1)), true);
        }
    };

    private final BroadcastReceiver getCommercialTaskSignatureBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without signature bytes in the intent, nothing is saved and the button keeps its
            // current look.
            if (intent.getByteArrayExtra("TaskSignature") == null) {
                return;
            }

            // The random suffix runs from 0 to 99998. For example, Math.random() returning 0.5
            // gives 49999 and the file "Signature49999.jpg" in the CommercialSignature folder of
            // the app's external files directory.
            final String fileName = Commercial.getInstance().getExternalFilesDir(null) + "/CommercialSignature/" + "Signature" + ((int) (Math.random() * 99999)) + ".jpg";
            final File file = new File(fileName);
            // Creates the CommercialSignature folder when it does not exist yet, so the stream can
            // open the file.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(intent.getByteArrayExtra("TaskSignature"));
            } catch (IOException e) {
                e.printStackTrace();
                // If the write fails, the path is not stored and the button is not turned red, so
                // the job-done signature check still fails.
                return;
            }

            // Stores the path against the task by customer id. This is the path the job-done
            // signature check reads.
            TasksModel.updateSignature(task.getCustomerId(), fileName);
            changeSignatureButtonBackground(true);
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * OK is the only way to close this dialog, because it cannot be cancelled by tapping outside
     * or pressing back.
     */
    public void showAlertDialog(final String message) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, id) -> dialog.cancel());

        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void startReportAboutCleaningActivity() {
        startActivity(new Intent(this, ReportAboutCleaningActivity.class).putExtra("customer_data", task.getCustomerId()));
    }

    /**
     * The bin is passed by id under the key "bin details data", together with the auto-weighing
     * flag.
     */
    private void startBinDetailsActivity(final Bin bin, final boolean autoWeighing) {
        startActivity(new Intent(this, BinDetailsActivity.class)
                .putExtra("bin details data", bin.getId())
                .putExtra("AutoWeighing", autoWeighing));
    }

    /**
     * The chip code from the launch intent is matched without regard to case. Each matching bin
     * starts its own bin details screen.
     */
    private void checkSourceOfLaunch() {
        String currentChipCode = getIntent().getStringExtra("current_chip_code");
        if (!TextUtils.isEmpty(currentChipCode)) {
            for (int i = 0; i < bins.size(); i++) {
                if (bins.get(i).getChipCode().equalsIgnoreCase(currentChipCode)) {
                    startBinDetailsActivity(bins.get(i), true);
                }
            }
        }
    }

    private void saveBinPhotos(String path) {
        // setPhotoPath returns the bin, which is then saved directly. positionOfPhoto must still
        // point at the same bin in the current bins list.
        BinsModel.updateBin(bins.get(positionOfPhoto).setPhotoPath(path));
        recreateTaskList();
    }

    /**
     * Counts the bins whose days-to-inspection value is 40 or less; empty values are skipped. For
     * example, "12" counts, "41" does not, and "" is ignored. The value must be numeric, or
     * Integer.parseInt throws.
     */
    private int checkIfBinsAreInspected(List<Bin> binsRemaining) {
        int binCounter = 0;
        for (Bin bin : binsRemaining) {
            if (!bin.getDaysToInspection().isEmpty() && Integer.parseInt(bin.getDaysToInspection()) <= 40) {
                binCounter++;
            }
        }
        return binCounter;
    }

    private void showInstallGoogleMapsDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.install_google_maps);
        alertDialog.setCancelable(false);
        // The install button sends the user to the store listing for Maps and closes this screen.
        alertDialog.setPositiveButton(R.string.install, getGoogleMapsListener());
        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Looks up the Maps package by name. A NameNotFoundException means it is not installed.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public DialogInterface.OnClickListener getGoogleMapsListener() {
        return (dialog, id) -> {
            // Opens the Play Store page for Maps through the market URI scheme before this screen
            // finishes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps")));
            finish();
        };
    }

    public void startGoogleMaps(String lat, String lng) {
        // The google.navigation URI starts turn-by-turn navigation. For example, lat "51.5" and
        // lng "-0.12" give "google.navigation:q=51.5,-0.12". setPackage below restricts the intent
        // to the Maps app.
        final Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }
}
