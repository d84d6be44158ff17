/*
 * Shows the configuration screen, with the app version and an entry that opens admin settings
 * behind a password. Tapping the entry shows AdminSettingsDialog. The positive button hashes the
 * trimmed input with EncryptionUtils.getMD5 and compares it with the hash stored in
 * AppConfigModel. A match opens AdminSettingsActivity; otherwise a toast reports the wrong
 * password. The action bar's connectivity indicator refreshes on every resume.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.dialogs.AdminSettingsDialog;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;
import com.zalvenex.commercialmanager.utils.EncryptionUtils;

public class Settings extends BaseActivity{
    final private int BEACON_CONTROL_MODE_ITEM = 3;
    final private int BEACON_CONTROL_RANGE_ITEM = 4;
    private Activity activity;
    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to be called before setContentView, or Android rejects it.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.settings);
        activity = this;
        setUIElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // configuredActionBar is created in onCreate, so it exists here and the connectivity state
        // refreshes on each return to the screen.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    private void setUIElements() {
        setVersionNumberTextView();
        setTitleBar();
        setAdminSettingsItem();
    }

    private void setTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("CONFIGURATION");
    }

    private void setAdminSettingsItem() {
        View adminSettingsItem = findViewById(R.id.rl_admin_settings);
        adminSettingsItem.setClickable(true);
        adminSettingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AdminSettingsDialog adminSettingsDialog = new AdminSettingsDialog();
                adminSettingsDialog.setGuiInterface(new AdminSettingsDialog.GuiInterface() {
                    @Override
                    public void onClickPositiveButton(Context context, String password) {
                        // Surrounding whitespace in the typed password is ignored before hashing.
                        String trimmedPassword = password.trim();
                        String newPassword = EncryptionUtils.getMD5(trimmedPassword);
                        String previousPassword = AppConfigModel.loadSecurityPassword(context);

                        // The comparison ignores case, so upper- and lower-case hex forms of the
                        // same digest match.
                        if (newPassword.equalsIgnoreCase(previousPassword)) {
                            final Intent intent = new Intent(context, AdminSettingsActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, R.string.wrong_admin_password, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                adminSettingsDialog.show(getSupportFragmentManager(),"");
            }
        });
    }

    private void setVersionNumberTextView() {
        TextView versionNumberTextView = findViewById(R.id.tv_version_number_item_summary);
        // The version string is wrapped in an HTML font tag so that it renders in black.
        versionNumberTextView.setText(Html.fromHtml("<font color=#000000>" + Commercial.getInstance().getVersion() + "</font>"));
    }

    @Override
    public void onBackPressed() {
        // activity holds this same instance, so back closes the settings screen.
        activity.finish();
    }
}
