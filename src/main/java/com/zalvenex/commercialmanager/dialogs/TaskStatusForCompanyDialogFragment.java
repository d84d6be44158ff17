/*
 * Dialog that sets one status for every bin of the customer shown on a TaskDetails screen. The
 * controls start from the task's bins: the collected box is checked only when every bin is
 * collected, and the reason spinner starts at the reason of the first bin flagged as a customer
 * problem. Changing either control refreshes a status caption. OK writes the collected flag, the
 * problem flag and the reason id for the customer through BinsModel, stamps the last scan time,
 * rebuilds the TaskDetails list and closes.
 */
package com.zalvenex.commercialmanager.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.databinding.TaskStatusForCompanyAlertDialogBinding;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.NotServicingReasonsModel;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.util.List;

/**
 * Sets the status of the whole job (collected / problem with its reason) for all bins of the customer.
 */
public class TaskStatusForCompanyDialogFragment extends DialogFragment {

    /**
     * The screen whose task and bins fill the dialog and whose list is rebuilt after saving.
     */
    private final TaskDetails taskDetails;
    private TaskStatusForCompanyAlertDialogBinding binding;
    /**
     * Kept so saveTaskStatuses can turn the selected spinner position back into a reason name;
     * positions match this list.
     */
    private List<String> notServicingReasonsList;

    public TaskStatusForCompanyDialogFragment(TaskDetails taskDetails) {
        this.taskDetails = taskDetails;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the layout's own taskTitle shows the customer.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TaskStatusForCompanyAlertDialogBinding.inflate(inflater, container, false);

        // setTaskStatusTitle runs after both controls are set up because it reads the check box
        // and the spinner.
        setTaskTitle();
        setTaskStatusCheckBox();
        setCustomerProblemsSpinner();
        setTaskStatusTitle();
        setFooterButtons();

        return binding.getRoot();
    }

    private void setTaskTitle() {
        binding.taskTitle.setText(taskDetails.task.getCustomer());
    }

    private void setTaskStatusCheckBox() {
        binding.taskStatus0.setChecked(areAllBinsCollected());
        binding.taskStatus0.setOnCheckedChangeListener((compoundButton, isChecked) -> setTaskStatusTitle());
    }

    private void setCustomerProblemsSpinner() {
        notServicingReasonsList = NotServicingReasonsModel.load();

        ArrayAdapter<String> notServicingReasonsAdapter =
                new ArrayAdapter<>(requireActivity(), R.layout.spinner_item, notServicingReasonsList);
        notServicingReasonsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spCustomerProblems.setAdapter(notServicingReasonsAdapter);
        // Turns the stored reason id into a list position; when no bin is a problem the id passed
        // is 0.
        binding.spCustomerProblems.setSelection(NotServicingReasonsModel.getProblemNamePositionById(getCurrentNonReason()));
        binding.spCustomerProblems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any change of selection, including a change back to position 0, updates the
                // caption.
                setTaskStatusTitle();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setTaskStatusTitle();
            }
        });

        // Tapping the drop icon opens the spinner as if the spinner itself were tapped.
        binding.imageViewDrop.setOnClickListener(view -> binding.spCustomerProblems.performClick());
    }

    private void setTaskStatusTitle() {
        // Joins the two labels with spaces. For example, checked with a problem gives "Collected
        // Problem ", and unchecked with no problem gives just two spaces.
        String text = (binding.taskStatus0.isChecked() ? "Collected" : "") + " " +
                (isProblemSelected() ? "Problem" : "") + " ";
        binding.taskStatusTitleChange.setText(text);
    }

    private void setFooterButtons() {
        binding.footerButtonOk.setOnClickListener(view -> saveTaskStatuses());
        binding.footerButtonCancel.setOnClickListener(view -> dismiss());
    }

    private void saveTaskStatuses() {
        boolean isProblem = isProblemSelected();
        // The id is found by the selected name, not by the position: position 2 takes the third
        // name in the list and looks up its id. With no problem the id is 0.
        int nonReason = isProblem ? NotServicingReasonsModel.getIdByName(
                notServicingReasonsList.get(binding.spCustomerProblems.getSelectedItemPosition())) : 0;

        // The array order is fixed: index 0 is collected and index 1 is problem.
        BinsModel.updateTaskStatuses(taskDetails.task.getCustomerId(),
                new boolean[]{binding.taskStatus0.isChecked(), isProblem}, nonReason);
        BinsModel.updateLastTimeScan(taskDetails.task.getCustomerId(), OldTimeUtils.getCurrentTimeStampString());

        // Rebuilds the host's list before closing so the new statuses show at once.
        taskDetails.recreateTaskList();
        dismiss();
    }

    private boolean isProblemSelected() {
        // Position 0 means no problem; any later item is a problem reason.
        return binding.spCustomerProblems.getSelectedItemPosition() > 0;
    }

    private boolean areAllBinsCollected() {
        // With null or empty bins the box starts unchecked.
        if (taskDetails.bins == null || taskDetails.bins.isEmpty()) {
            return false;
        }
        for (Bin bin : taskDetails.bins) {
            if (!bin.isCollected()) {
                return false;
            }
        }
        return true;
    }

    private int getCurrentNonReason() {
        if (taskDetails.bins != null) {
            for (Bin bin : taskDetails.bins) {
                // The first problem bin's reason is used; later bins are not looked at.
                if (bin.isCustomerProblem()) {
                    return bin.getNonReason();
                }
            }
        }
        return 0;
    }
}
