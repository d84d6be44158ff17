/*
 * Builds a non-cancellable dialog that shows the task's customer and first address above a date
 * picker. The task is kept in the fragment arguments as a Parcelable, so it is still there after
 * the fragment is recreated. Accept stores the picked date and marks the task accepted, and
 * Decline marks it declined. Either answer is passed to the host activity, which must be an
 * AdHocActivity.
 */
package com.zalvenex.commercialmanager.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalvenex.commercialmanager.activities.AdHocActivity;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;

/**
 * Offers a new ad-hoc job to the driver: accept it with an execute date or decline it.
 * The answer goes back to {@link AdHocActivity}.
 */
public class NewAdHocDialog extends DialogFragment {

    private static final String TASK_ARGUMENT = "commercial_ad_hoc_task";

    /**
     * Must be called before the dialog is shown, because onCreateDialog uses requireArguments,
     * which throws when no arguments were set. Returns this so calls can be chained.
     */
    public NewAdHocDialog setCommercialTask(CommercialAdHocTask task) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(TASK_ARGUMENT, task);
        setArguments(arguments);
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The driver has to accept or decline: back presses and taps outside do not close it.
        setCancelable(false);
        final CommercialAdHocTask task = requireArguments().getParcelable(TASK_ARGUMENT);

        final DatePicker executeDatePicker = new DatePicker(requireActivity());
        // Past days can't be picked, while today stays selectable.
        executeDatePicker.setMinDate(System.currentTimeMillis() - 1000);

        return new AlertDialog.Builder(requireActivity())
                .setTitle("New ad-hoc job")
                .setMessage(task.getCommercialTask().getCustomer() + "\n" + task.getCommercialTask().getAddress1())
                .setView(executeDatePicker)
                .setPositiveButton("Accept", (dialog, which) -> {
                    // DatePicker months count from zero, so 1 is added: a March date reads 2 and
                    // is passed as 3.
                    task.setExecuteDate(executeDatePicker.getDayOfMonth(),
                            executeDatePicker.getMonth() + 1,
                            executeDatePicker.getYear());
                    task.setAccepted();
                    ((AdHocActivity) requireActivity()).onAdHocTaskAccepted(task);
                })
                .setNegativeButton("Decline", (dialog, which) -> {
                    task.setDeclined();
                    ((AdHocActivity) requireActivity()).onAdHocTaskDeclined(task);
                })
                .create();
    }
}
