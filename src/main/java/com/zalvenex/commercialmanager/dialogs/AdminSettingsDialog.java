/*
 * Builds an alert dialog with a masked text field. OK passes the typed text and the host activity
 * to the callback set through setGuiInterface, and Cancel only cancels the dialog. The dialog
 * never checks the password itself; any check belongs to the callback.
 */
package com.zalvenex.commercialmanager.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalvenex.commercialmanager.R;

/**
 * Asks for the admin password and hands the typed text to the {@link GuiInterface}.
 */
public class AdminSettingsDialog extends DialogFragment {

    public interface GuiInterface {
        void onClickPositiveButton(Context context, String password);
    }

    /**
     * Not kept in the arguments or the saved state, so a recreated fragment has no callback until
     * one is set again.
     */
    private GuiInterface guiInterface;

    public void setGuiInterface(GuiInterface guiInterface) {
        this.guiInterface = guiInterface;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText passwordEditText = new EditText(requireActivity());
        // The password variation takes effect only together with TYPE_CLASS_TEXT, and it hides the
        // characters as they are typed.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setHint("Password");

        return new AlertDialog.Builder(requireActivity())
                .setTitle("Admin settings")
                .setMessage("Please enter the admin password")
                .setView(passwordEditText)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Without a callback, OK just closes the dialog.
                    if (guiInterface != null) {
                        guiInterface.onClickPositiveButton(requireActivity(), passwordEditText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
    }
}
