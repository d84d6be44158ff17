/*
 * Runs a safety checklist for one bin, lets the user attach a photo to each item and submits the
 * result as a report. onCreate loads the bin by the id in the intent and its customer's task,
 * builds the list from BankMaintenanceReportParamsModel, and restores the edited list and pending
 * row index after recreation. A row calls the public startCamera(int) to remember its index. The
 * permission and camera round-trip returns a file whose path is stored on that item, and the list
 * adapter is rebuilt. Save proceeds only when every item whose status is false has a photo; it
 * marks the bin, saves it, sends the report and closes.
 */
package com.zalvenex.commercialmanager.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.adapters.BankInspectionReportParamArraydapter;
import com.zalvenex.commercialmanager.data.BankInspectionReport;
import com.zalvenex.commercialmanager.data.BankInspectionReportParam;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.BankMaintenanceReportParamsModel;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafetyInspectionActivity extends BaseActivity {

    /**
     * Marker written into the bin's days-to-inspection field when the report is saved.
     */
    public static final String FOR_UPDATE = "100";

    private List<BankInspectionReportParam> bankInspectionReportParamList;
    private ListView listView;
    private Bin bin;
    /**
     * Footer height in pixels, computed in onCreate from the screen height.
     */
    private int buttonsHeight = 0;
    /**
     * Index of the checklist item that the next camera result attaches to; it is saved in instance
     * state, so it survives recreation while the camera is open.
     */
    private int keyOfPosition = 0;
    private CommercialTask commercialTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_base_bin_details);
        // footer height is derived from the screen height
        Display display = getWindowManager().getDefaultDisplay();
        int displayHeight = display.getHeight();
        // Converts 215dp to pixels. At density 2.0 that is 430, so a 1920px display gives (1920 -
        // 430) / 6 = 248px of footer.
        int rootLayoutHeight = (int) (215 * getResources().getDisplayMetrics().density);
        buttonsHeight = (displayHeight - rootLayoutHeight) / 6;

        Intent intent = getIntent();
        // A missing extra falls back to bin id 0.
        int binId = intent.getIntExtra("bin details data", 0);
        bin = BinsModel.getBinFromDB(binId);
        commercialTask = TasksModel.getTaskFromDB(bin.getCustomerId());
        setUiElements();
        // setUiElements has already loaded a fresh list; the saved list replaces it so that photo
        // paths attached before recreation are kept.
        if (savedInstanceState != null) {
            keyOfPosition = savedInstanceState.getInt("keyOfPosition");
            bankInspectionReportParamList = (List<BankInspectionReportParam>) savedInstanceState.getSerializable("reportParams");
            recreateReportList();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("keyOfPosition", keyOfPosition);
        // Copies the list into an ArrayList, which is Serializable, before storing it in the
        // bundle.
        outState.putSerializable("reportParams", new ArrayList<>(bankInspectionReportParamList));
    }

    private void setUiElements() {
        // setListView must come first because building the list sets an adapter on listView.
        setListView();
        getAllBankMaintenanceReportParams();
        setBusinessNameTextView();
        setBinTypeTextView();
        setRfIdNumberTextView();
        setFooter();
        setSaveStatusButton();
        setCancelStatusButton();
    }

    private void setFooter() {
        RelativeLayout footer = findViewById(R.id.rl_footer);
        LayoutParams layoutParams = footer.getLayoutParams();
        layoutParams.height = buttonsHeight;
        footer.requestLayout();
    }

    private void setBusinessNameTextView() {
        TextView businessNameTextView = findViewById(R.id.tv_business_name_value);
        // Any exception, such as a missing task, is logged and leaves the business name blank.
        try {
            businessNameTextView.setText(commercialTask.getCustomer());
        } catch (Exception e) {
            Log.e(e);
            if (businessNameTextView != null) {
                businessNameTextView.setText("");
            }
        }
    }

    private void setBinTypeTextView() {
        TextView binTypeTextView = findViewById(R.id.tv_bin_type_value);
        binTypeTextView.setText(bin.getBinType() + " " + bin.getWasteType());
    }

    private void setRfIdNumberTextView() {
        TextView rfIdTextView = findViewById(R.id.tv_rfid_number_value);
        rfIdTextView.setText(bin.getChipCode());
    }

    private void setSaveStatusButton() {
        Button saveStatusButton = findViewById(R.id.footerButtonOk);
        saveStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when no item is missing a required photo.
                if (checkIfAddedPhoto() == 0) {

                    // Marks and saves the bin locally before the report is sent and the screen
                    // closes.
                    bin.setDaysToInspection(FOR_UPDATE);
                    BinsModel.updateBin(bin);
                    RestCommands.setBankMaintenanceReport(SafetyInspectionActivity.this, createBankInspectionReport());
                    showSendingReportsToast();
                    finish();
                } else {
                    showToast();
                }
            }
        });
    }

    private void showToast() {
        Toast.makeText(this, R.string.add_photo, Toast.LENGTH_SHORT).show();
    }

    private void showSendingReportsToast() {
        Toast.makeText(this, R.string.sent, Toast.LENGTH_SHORT).show();
    }

    private void setCancelStatusButton() {
        Button cancelStatusButton = findViewById(R.id.footerButtonCancel);
        cancelStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Entry point for list rows; it records the row index before the camera flow starts.
     */
    public void startCamera(int keyOfPosition) {
        this.keyOfPosition = keyOfPosition;
        startCamera();
    }

    /**
     * Attaches the path to the item at the remembered index, then rebuilds the list so that the
     * row shows it.
     */
    private void saveBinPhotos(String path) {
        bankInspectionReportParamList.get(keyOfPosition).setImagePath(path);
        recreateReportList();
    }

    private void getAllBankMaintenanceReportParams() {
        List<BankInspectionReportParam> reportParams = BankMaintenanceReportParamsModel.load();
        bankInspectionReportParamList = reportParams;
        createListView(reportParams);
    }

    private void setListView() {
        listView = findViewById(R.id.lv_safety_inspection);
    }

    private void createListView(List<BankInspectionReportParam> bankInspectionReportParamList) {
        BankInspectionReportParamArraydapter adapter = new BankInspectionReportParamArraydapter(this, bankInspectionReportParamList);
        listView.setAdapter(adapter);
        listView.hasFocusable();
    }

    /**
     * Detaches the adapter and builds a new one over the same list so that every row redraws with
     * its current data.
     */
    public void recreateReportList() {
        listView.setAdapter(null);
        createListView(bankInspectionReportParamList);
    }

    @NonNull
    private BankInspectionReport createBankInspectionReport() {
        BankInspectionReport report = new BankInspectionReport();
        report.setJobId(bin.getJobId());
        report.setCustomerId(commercialTask.getCustomerId());
        report.setInspectionReportParams(bankInspectionReportParamList);
        return report;
    }

    /**
     * Counts items whose status is false and whose image path is empty; items with status true
     * never need a photo. For example, with two false items of which one has a photo, the count is
     * 1.
     */
    private int checkIfAddedPhoto() {
        int errorCount = 0;
        for (BankInspectionReportParam bankInspectionReportParam : bankInspectionReportParamList) {
            if (!bankInspectionReportParam.getStatus()) {
                if (bankInspectionReportParam.getImagePath().isEmpty()) errorCount++;
            }
        }
        return errorCount;
    }

    private void startCamera() {


        // Without CAMERA the whole REQUIRED_PERMISSIONS set is requested, and the grant callback
        // restarts the camera.
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    Constants.REQUIRED_PERMISSIONS,
                    Constants.REQUEST_CODE_PERMISSIONS);
        } else {
            Intent callCameraIntent = new Intent(this, CameraActivity.class);
            callCameraIntent.putExtra("Directory", "CommercialSafetyInspection");
            startActivityForResult(callCameraIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refusing any permission closes the screen, and any photos attached so far are not
        // submitted.
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            if (allPermissionGranted()) {
                startCamera();
            } else {
                Toast.makeText(
                        this,
                        "Permissions not granted by the user.",
                        Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        }
    }

    private boolean allPermissionGranted() {
        for (String permission : Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture stores the returned file's path on the item at keyOfPosition; any
        // other result only shows a toast.
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    File photoFile = (File) data.getSerializableExtra("FileKey");
                    saveBinPhotos(photoFile.getAbsolutePath());
                }
            } else {
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
