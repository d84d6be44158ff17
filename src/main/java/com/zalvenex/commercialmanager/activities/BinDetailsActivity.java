/*
 * Shows one bin of a commercial collection task and lets the driver record its fill level or
 * weight, collected, contaminated and customer-problem flags, then saves the bin and closes.
 * onCreate loads the bin and its task, builds every widget with setUiElements, derives net weight
 * in setData, and can start a timed weighing wait. The shared Bin object is the working copy that
 * every widget listener edits; completeTask copies the remaining screen fields into it and writes
 * it back through BinsModel. Weighing results come in as broadcasts, which are acted on only while
 * the progress dialog is showing.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.db.HelperFactory;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.util.List;
import java.util.Objects;

public class BinDetailsActivity extends BaseActivity {
    /**
     * Used both for the Handler timeout that dismisses the dialog and as the CountDownTimer
     * length, so both end together.
     */
    private static final int WEIGHING_TIMEOUT = 180000; // 3 mins
    /**
     * Countdown tick period in milliseconds; each tick rewrites the dialog message with the
     * seconds left.
     */
    private static final int TIMER_INTERVAL = 1000;

    /**
     * One dialog serves both the weighing wait and the save wait, and its showing state gates the
     * broadcast receiver.
     */
    private ProgressDialog progressDialog;
    /**
     * Working copy loaded from the database; listeners mutate it and completeTask persists it.
     */
    private Bin bin;
    private CommercialTask commercialTask;
    private EditText binWeightEditText, binNetWeightEditText;
    private Spinner customerProblemsSpinner;
    /**
     * -1 means no percentage is chosen (placeholder or overfull row); otherwise a multiple of 10
     * from 10 to 100, or the stored percentage.
     */
    private int binLevel = -1;
    private CheckBox taskStatus;
    /**
     * Strings as stored on the bin or received from the scale; setNetWeight parses grossWeight and
     * taraWeight as floats.
     */
    private String grossWeight, weightData, taraWeight;
    private TextView taskTitleChange, binTitleStatus1;
    private Button binWeighingModeButton, binVolumeButton;
    private RelativeLayout rlVolume, rlWeighing;
    private List<String> notServicingReasonsList;
    /**
     * Lets the problems spinner ignore its first selection callback so the bin's stored reason is
     * not overwritten on load.
     */
    private boolean firstStart = true;
    private CheckBox binStatus0;
    private CountDownTimer countDownTimer;
    private final Handler timeoutHandler = new Handler();
    /**
     * Posted after WEIGHING_TIMEOUT so the wait dialog closes even if the countdown callbacks
     * stop.
     */
    private final Runnable timerRunnable = this::dismissWeighingProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_bin_details);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // The bin id comes from the intent extra, defaulting to 0; the task is then looked up by
        // the bin's customer id.
        bin = BinsModel.getBinFromDB(getIntent().getIntExtra("bin details data", 0));
        commercialTask = TasksModel.getTaskFromDB(bin.getCustomerId());
        registerReceivers();
        setUiElements();
        // Must run after setUiElements, because net weight needs grossWeight and
        // binNetWeightEditText set up there.
        setData();
        // Auto weighing starts only when both the weighing-mode setting and the AutoWeighing extra
        // are true.
        if (SettingsProvider.loadWeighingModeSetting(this) &&
                getIntent().getBooleanExtra("AutoWeighing", false))
            startTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored bin but copies only days-to-inspection, so the other unsaved edits
        // on this screen's bin survive a return from another activity.
        bin.setDaysToInspection(BinsModel.getBinFromDB(getIntent().getIntExtra("bin details data", 0)).getDaysToInspection());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }


    private void registerReceivers() {
        // Two actions arrive on one receiver: a gross weight reading and a response that carries
        // no usable weight.
        IntentFilter filter = new IntentFilter("sunriseinnovations.WIS.GROSS_WEIGHT.BROADCAST");
        filter.addAction("sunriseinnovations.WIS.USELESS_RESPONSE.BROADCAST");
        registerReceiver(weighingBroadcastReceiver, filter);
    }

    private void unregisterReceiver() {
        if (weighingBroadcastReceiver != null) unregisterReceiver(weighingBroadcastReceiver);
    }

    private void setUiElements() {
        // Order matters: the task title view is found before the bin title and status setters
        // write to it, and the weight and mode buttons exist before showWeighingOrVolumeSection
        // styles them.
        setBusinessNameTextView();
        setBinTypeTextView();
        setRfIdNumberTextView();
        setTaskTitleTextView();
        setBinTitleStatusTextView();
        setBinLevelSpinner();
        setFooter();
        setSaveStatusButton();
        setCancelStatusButton();
        setStatusGroup();
        setBinStatus0RelativeLayout();
        setCustomerProblemsSpinner();
        setSafetyInspectionButton();
        setGrossWeightEditText();
        setNetWeightEditText();
        setBinWeighButton();
        setWeighingModeButton();
        setVolumeModeButton();
        setWeightRelativeLayout();
        setVolumeRelativeLayout();
        setTitleBar();
        showWeighingOrVolumeSection();
    }

    private void setTitleBar() {
        new ConfiguredActionBar(getActionBar(), this)
                .setLeftText("TASKS", getResources().getColor(R.color.black));
    }
    private void setWeightRelativeLayout() {
        rlWeighing = findViewById(R.id.rl_weighing);
    }

    private void setVolumeRelativeLayout() {
        rlVolume = findViewById(R.id.rl_bin_level);
    }

    private void setBusinessNameTextView() {
        TextView tvBusinessName = findViewById(R.id.tv_business_name_value);
        try {
            // Any failure reading the customer, such as a task that was not found, leaves the
            // field blank instead of crashing the screen.
            tvBusinessName.setText(commercialTask.getCustomer());
        } catch (Exception e) {
            Log.e("setBusinessNameTextView: ", e);
            if (tvBusinessName != null) tvBusinessName.setText("");
        }
    }

    private void setGrossWeightEditText() {
        binWeightEditText = findViewById(R.id.et_bin_weight);
        binWeightEditText.getLayoutParams().height = setHeightForElements(10);
        binWeightEditText.requestLayout();
        binWeightEditText.setText(bin.getGrossWeight());
        // Seeds grossWeight from the stored bin so setTaraWeight can compute net weight before any
        // new weighing.
        grossWeight = bin.getGrossWeight();
    }

    private void setNetWeightEditText() {
        binNetWeightEditText = findViewById(R.id.et_bin_net_weight);
        binNetWeightEditText.getLayoutParams().height = setHeightForElements(10);
        binNetWeightEditText.requestLayout();
    }

    private void setBinWeighButton() {
        Button binWeighButton = findViewById(R.id.bt_repeat_weighing);
        binWeighButton.getLayoutParams().height = setHeightForElements(8);
        binWeighButton.requestLayout();
        weightData = bin.getWeightData();
        // Restarts the wait and clears the shown gross weight; only a broadcast that arrives while
        // the dialog is up fills it again.
        binWeighButton.setOnClickListener(view -> {
            startTimer();
            binWeightEditText.getText().clear();
        });
    }

    private void setWeighingModeButton() {
        binWeighingModeButton = findViewById(R.id.bt_bin_weighing);
        binWeighingModeButton.getLayoutParams().height = setHeightForElements(8);
        binWeighingModeButton.requestLayout();
        binWeighingModeButton.setOnClickListener(view -> switchWeighingOrVolumeSection(true));
    }


    private void setVolumeModeButton() {
        binVolumeButton = findViewById(R.id.bt_bin_volume);
        binVolumeButton.getLayoutParams().height = setHeightForElements(8);
        binVolumeButton.requestLayout();
        binVolumeButton.setOnClickListener(view -> switchWeighingOrVolumeSection(false));
    }

    private void setBinWeightEditText(String weight) {
        binWeightEditText.setText(weight);
    }

    private void setSafetyInspectionButton() {
        Button buttonOverHeight = findViewById(R.id.bt_safety_inspection);
        buttonOverHeight.getLayoutParams().height = setHeightForElements(8);
        buttonOverHeight.requestLayout();

        // A days-to-inspection value of "-1" gives the inspection button the adhoc background.
        if (Objects.equals(bin.getDaysToInspection(), "-1")) {
            buttonOverHeight.setBackgroundResource(R.drawable.tasks_adhoc_background);
        }
        buttonOverHeight.setOnClickListener(view -> startSafetyInspectionActivity(bin));
    }

    private void setBinTypeTextView() {
        TextView tvBinType = findViewById(R.id.tv_bin_type_value);
        String text = bin.getBinType() + " " + bin.getWasteType();
        tvBinType.setText(text);
    }

    private void setRfIdNumberTextView() {
        TextView tvRfIdNumber = findViewById(R.id.tv_rfid_number_value);
        tvRfIdNumber.setText(bin.getChipCode());
    }

    private void setTaskTitleTextView() {
        taskTitleChange = findViewById(R.id.taskStatusTitleChange);
    }

    private void setTaskTitleChange() {
        String text = (bin.isCollected() ? "Collected" : "") + " " +
                (bin.isCustomerProblem() ? "Problem" : "") + " ";
        taskTitleChange.setText(text);
    }

    private void setBinTitleChange() {
        binTitleStatus1.setText(bin.isCollected() ? "Collected" : "");
    }

    private void setBinTitleStatusTextView() {
        binTitleStatus1 = findViewById(R.id.binStatus);

        setTaskStatusTextValue();
    }

    /**
     * Builds e.g. "Contaminated Overfull", or " " when neither flag is set, and writes it to the
     * task title view.
     */
    private void setTaskStatusTextValue() {
        StringBuilder text = new StringBuilder();
        text.append(bin.isContaminated() ? "Contaminated" : "").append(" ")
                .append(bin.isOverfull() ? "Overfull" : "");
        taskTitleChange.setText(String.valueOf(text));
    }

    private void setBinLevelSpinner() {

        Spinner binLevelSpinner = findViewById(R.id.sp_bin_level);
        binLevelSpinner.getLayoutParams().height = setHeightForElements(8);
        binLevelSpinner.requestLayout();
        ArrayAdapter<String> binLevelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);
        binLevelAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
        binLevelAdapter.add("Select Bin Level");
        // Adapter rows: 0 is the placeholder, 1 to 10 are 10% to 100%, 11 is the overfull string,
        // so row i maps to i*10 percent.
        for (int i = 10; i <= 100; i += 10) {
            binLevelAdapter.add(i + "%");
        }
        binLevelAdapter.add(getString(R.string.overful));
        binLevelSpinner.setAdapter(binLevelAdapter);

        // Overfull wins over any stored percentage and selects the last row, leaving binLevel at
        // -1.
        if (bin.isOverfull()) {
            binLevelSpinner.setSelection(binLevelAdapter.getCount() - 1);
        } else if (bin.getPercentFull() >= 0) {
            try {
                // Integer division picks the row, so 40 gives row 4 ("40%") and 45 also gives row
                // 4, while binLevel keeps the exact 45; 0 gives the placeholder row with binLevel
                // 0.
                binLevelSpinner.setSelection(bin.getPercentFull() / 10);
                binLevel = bin.getPercentFull();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        binLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Placeholder and overfull rows both clear binLevel; only the overfull row sets
                // the flag that still lets saving go ahead.
                if (i == 0) {
                    binLevel = -1;
                    bin.setOverfull(false);
                } else if (i == adapterView.getCount() - 1) {
                    binLevel = -1;
                    bin.setOverfull(true);
                } else {
                    binLevel = 10 * i;
                    bin.setOverfull(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setData() {
        setTaraWeight();
    }

    private void setTaraWeight() {
        EditText binTareWeightEditText = findViewById(R.id.et_bin_tare_weight);
        binTareWeightEditText.getLayoutParams().height = setHeightForElements(10);
        binTareWeightEditText.requestLayout();
        // An empty tare leaves taraWeight null, which makes setNetWeight return without output.
        if (!bin.getTaraWeight().isEmpty()) {
            taraWeight = String.valueOf(bin.getTaraWeight());
            binTareWeightEditText.setText(taraWeight);
        }
        // Net weight is computed only when there is a stored gross weight.
        if (!grossWeight.isEmpty()) setNetWeight();
    }

    private void setNetWeight() {
        if (taraWeight == null) return;
        float binGrossWeightNumber = Float.parseFloat(grossWeight);
        float binTareWeightNumber = Float.parseFloat(taraWeight);
        // Two decimals, e.g. gross "12.5" minus tare "2.25" gives "10.25"; the string is also
        // stored on the bin, which is what lets the save button accept a weighed bin.
        String netWeight = String.format("%.2f", binGrossWeightNumber - binTareWeightNumber);
        binNetWeightEditText.setText(netWeight);
        bin.setNetWeight(netWeight);
    }

    private void setFooter() {
        RelativeLayout footer = findViewById(R.id.rl_footer);
        footer.getLayoutParams().height = setHeightForElements(6);
        footer.requestLayout();
    }

    private void setSaveStatusButton() {
        Button footerButtonSave = findViewById(R.id.footerButtonOk);
        footerButtonSave.setOnClickListener(view -> {

            // Saving needs a chosen percentage, a net weight or the overfull flag; otherwise the
            // driver is asked to pick a level.
            if (binLevel >= 0 || !bin.getNetWeight().isEmpty() || bin.isOverfull()) {
                completeTask();
            } else if (binLevel == -1) {
                Toast.makeText(getApplicationContext(), "PLEASE SELECT BIN LEVEL", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void completeTask() {
        // The update below runs on this thread, so the dialog is shown and dismissed around it
        // before the activity finishes.
        showProgressDialog(R.string.please_wait);

        // For an overfull bin binLevel is -1, so -1 is stored as the percentage alongside the
        // overfull flag.
        bin.setPercentFull(binLevel);
        bin.setGrossWeight(grossWeight);
        bin.setWeightData(weightData);
        bin.setLastScanTime(OldTimeUtils.getCurrentTimeStampString());

        BinsModel.updateBin(bin);
        dismissProgressDialog();
        finish();
    }

    private void setCancelStatusButton() {
        Button footerButtonCancel = findViewById(R.id.footerButtonCancel);
        footerButtonCancel.setOnClickListener(view -> this.finish());
    }

    private void setStatusGroup() {
        taskStatus = findViewById(R.id.taskStatus0);
        taskStatus.getLayoutParams().height = setHeightForElements(8);
        taskStatus.requestLayout();
        setTaskStatusBackground();
        // Toggling the bin flag instead of copying isChecked keeps the two in step; the setChecked
        // call inside setTaskStatusBackground then matches the current state and does not fire
        // this listener again.
        taskStatus.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            bin.setCollected(!bin.isCollected());
            setTaskStatusBackground();
        });
    }

    private void setTaskStatusBackground() {
        // Runs once before the listener is attached, so loading the initial state does not toggle
        // the bin.
        taskStatus.setChecked(bin.isCollected());
        setBinTitleChange();
    }

    private void setBinStatus0RelativeLayout() {
        binStatus0 = findViewById(R.id.binStatus0);
        binStatus0.getLayoutParams().height = setHeightForElements(8);
        binStatus0.requestLayout();
        setContaminatedStatusBackground();
        // The click has already toggled the checkbox; the handler flips the bin flag and then
        // re-syncs the checkbox and title text from the bin.
        binStatus0.setOnClickListener(view -> {
            bin.setContaminated(!bin.isContaminated());
            setContaminatedStatusBackground();
        });
    }

    private void setContaminatedStatusBackground() {
        binStatus0.setChecked(bin.isContaminated());
        setTaskStatusTextValue();
    }

    private void setCustomerProblemsSpinner() {
        customerProblemsSpinner = findViewById(R.id.sp_customer_problems);
        customerProblemsSpinner.getLayoutParams().height = setHeightForElements(8);
        customerProblemsSpinner.requestLayout();
        notServicingReasonsList = HelperFactory.getHelper()
                .getNotServicingReasonsDAO().getAllProblemsDesc();


        // With no reasons stored, the spinner gets no adapter or listener and the bin's problem
        // fields stay unchanged.
        if (notServicingReasonsList != null && !notServicingReasonsList.isEmpty()) {

            ArrayAdapter<String> notServicingReasonsAdapter =
                    new ArrayAdapter<>(this, R.layout.spinner_item, notServicingReasonsList);

            notServicingReasonsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customerProblemsSpinner.setAdapter(notServicingReasonsAdapter);

            customerProblemsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first callback comes from loading the initial selection, so it only
                    // refreshes the background; later picks set the problem flag for any row after
                    // index 0 and store the reason id looked up by the row's name.
                    if (!firstStart) {
                        bin.setCustomerProblem(position > 0);
                        bin.setNonReason(HelperFactory.getHelper()
                                .getNotServicingReasonsDAO().getProblemIdByName(notServicingReasonsList.get(position)));
                    }

                    firstStart = false;

                    setProblemStatusBackground();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    setProblemStatusBackground();
                }
            });

            // Preselects the row for the bin's stored reason id, which produces the first callback
            // that firstStart skips.
            customerProblemsSpinner.setSelection(
                    HelperFactory.getHelper()
                            .getNotServicingReasonsDAO().getProblemNamePositionById(bin.getNonReason()));
        }
    }

    private void setProblemStatusBackground() {
        customerProblemsSpinner.setBackgroundResource(bin.isCustomerProblem() ?
                R.drawable.task_big_button_background_green : R.drawable.task_big_button_background_grey);
        setBinTitleChange();
    }

    private void startSafetyInspectionActivity(Bin bin) {
        startActivity(new Intent(this, SafetyInspectionActivity.class)
                .putExtra("bin details data", bin.getId()));
    }

    private final BroadcastReceiver weighingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A reading is taken only while the wait dialog is up, so weights that arrive after a
            // cancel or timeout are ignored.
            if (action.equalsIgnoreCase("sunriseinnovations.WIS.GROSS_WEIGHT.BROADCAST") && isWeighingProgressDialogShowing()) {
                grossWeight = intent.getStringExtra("GrossWeight");
                weightData = intent.getStringExtra("WeightData");

                Commercial.getInstance().getSoundPlayer().playReadWeight();
                setBinWeightEditText(grossWeight);
                setNetWeight();
                cancelTimer();
                // A successful reading marks the bin collected and saves it at once; completeTask
                // also closes this screen.
                bin.setCollected(true);
                taskStatus.setBackgroundResource(R.color.skip_details_section_button_background_color_center);
                completeTask();
            } else if (action.equalsIgnoreCase("sunriseinnovations.WIS.USELESS_RESPONSE.BROADCAST") && isWeighingProgressDialogShowing()) {
                // A response with no usable weight ends the wait and keeps the screen open, so the
                // driver can weigh again.
                cancelTimer();
                Toast.makeText(context, getString(R.string.useless_weighing_response), Toast.LENGTH_LONG).show();
            }
        }
    };

    private void startTimer() {
        // Removing a pending timeout first means that restarting the wait never leaves an earlier
        // runnable to close the new dialog.
        timeoutHandler.removeCallbacks(timerRunnable);
        timeoutHandler.postDelayed(timerRunnable, WEIGHING_TIMEOUT);

        countDownTimer = new CountDownTimer(WEIGHING_TIMEOUT, TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, e.g. 179500 ms shows 179.
                long seconds = millisUntilFinished / 1000;
                String message = String.format(getString(R.string.waiting), seconds);
                showWeightProgressDialog(message);
            }

            @Override
            public void onFinish() {
                cancelTimer();
            }
        };
        countDownTimer.start();
        // Shows the dialog at once with the plain waiting text; the ticks then replace it with the
        // formatted countdown.
        showWeightProgressDialog(R.string.waiting);
    }

    protected void showWeightProgressDialog(int message) {
        showWeightProgressDialog(getString(message));
    }

    protected void showWeightProgressDialog(String message) {
        // Skipped while the activity is finishing, so a late tick does not show a dialog for a
        // closing window.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.setMessage(message);
            // The negative button ends the whole wait, not just the dialog, so the timeout and
            // countdown stop as well.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                    (dialog, which) -> {
                        cancelTimer();
                    });
            progressDialog.show();
        }
    }

    private void cancelTimer() {
        // Tears down all three parts of a wait: the pending timeout, the dialog and the countdown.
        timeoutHandler.removeCallbacks(timerRunnable);
        dismissWeighingProgressDialog();
        cancelCounter();
    }

    private void showWeighingOrVolumeSection() {
        // The stored setting picks the section shown first; the two mode buttons then switch
        // between them for this screen only.
        if (SettingsProvider.loadWeighingModeSetting(this)) {
            hideVolumeSection();
        } else {
            hideWeightingSection();
        }
    }

    private void switchWeighingOrVolumeSection(boolean show) {
        if (show) {
            hideVolumeSection();
        } else {
            hideWeightingSection();
        }
    }

    private void cancelCounter() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    private int setHeightForElements(int ratio) {
        // Screen height minus 215 dp of fixed chrome, split by ratio; e.g. 1920 px at density 3.0
        // leaves 1275 px, giving 159 px for ratio 8 and 127 px for ratio 10.
        int availableHeight = getWindowManager().getDefaultDisplay().getHeight() -
                (int) (getResources().getDisplayMetrics().density * 215.0F);
        return availableHeight / ratio;
    }

    @Override
    public void onBackPressed() {
    }

    protected boolean isWeighingProgressDialogShowing() {
        return progressDialog.isShowing();
    }

    protected void dismissWeighingProgressDialog() {
        // Dismiss failures are swallowed because this also runs from the delayed timeout, which
        // may fire when the window is no longer usable.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    private void hideWeightingSection() {
        // The active mode's button gets the green background and white text, and the other is
        // reset to the default look.
        binVolumeButton.setBackgroundResource(R.drawable.green_gradient_transparent);
        binVolumeButton.setTextColor(Color.WHITE);
        binWeighingModeButton.setBackgroundResource(R.drawable.big_button_background);
        binWeighingModeButton.setTextColor(Color.BLACK);
        rlWeighing.setVisibility(View.GONE);
        rlVolume.setVisibility(View.VISIBLE);
    }

    private void hideVolumeSection() {
        // Mirror of hideWeightingSection: highlights the weighing button and shows the weight
        // fields instead of the level spinner.
        binWeighingModeButton.setBackgroundResource(R.drawable.green_gradient_transparent);
        binWeighingModeButton.setTextColor(Color.WHITE);
        binVolumeButton.setBackgroundResource(R.drawable.big_button_background);
        binVolumeButton.setTextColor(Color.BLACK);
        rlWeighing.setVisibility(View.VISIBLE);
        rlVolume.setVisibility(View.GONE);
    }
}
