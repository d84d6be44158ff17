/*
 * Asks for a four-character server pin split over four single-character fields, with focus moving
 * forward as each is filled and back as each is cleared. On Register, the joined pin is saved on
 * the stored user and RestCommands.getServerUrl is asked for the server address. The outcome
 * arrives as a local "getclientbypin" broadcast. Success opens Login and closes this screen, while
 * an error shows the server's message. The receiver is registered in onCreate and removed in
 * onDestroy. A header shows the app name, whose first word depends on orientation, and the app
 * version.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.config.PropertiesManager;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommand;
import com.zalvenex.commercialmanager.rest.RestCommands;

public class PinCodeActivity extends Activity {

    /**
     * Each field holds one character; getPinCode joins them in field order.
     */
    private EditText pinCode1EditText;
    private EditText pinCode2EditText;
    private EditText pinCode3EditText;
    private EditText pinCode4EditText;
    /**
     * One dialog, created in setUiElements and reused for every attempt.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);
        // Registered before any request can be sent, so no status broadcast arrives without a
        // listener.
        registerReceiver();
        setUiElements();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    private void setUiElements() {
        setAppName();
        setAppVersionTextView();
        setPinCodeEditTextGroup();
        setRegisterButton();
        setProgressDialog();
    }

    private void setAppName() {
        TextView appNameTextView = findViewById(R.id.appName);
        // Shadow radius and x/y offsets of 1.5 px in grey, behind the two-colour name.
        appNameTextView.setShadowLayer(1.5f, 1.5f, 1.5f, getResources().getColor(R.color.grey));
        // The first word is green and depends on orientation; the second word is black.
        appNameTextView.setText(Html.fromHtml("<font color=#8ebf09>" + getNameDependedFromOrientation()
                + " </font> <font color=#000000>" + PropertiesManager.getInstance().getAppNameSecondWord() + "</font>"));
    }

    private String getNameDependedFromOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return PropertiesManager.getInstance().getAppNameFirstShortWord();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return PropertiesManager.getInstance().getAppNameFirstLongWord();
        }
        // Any orientation other than portrait or landscape leaves the first word empty.
        return "";
    }

    private void setAppVersionTextView() {
        TextView versionTextView = findViewById(R.id.appVersion);
        versionTextView.setText(Html.fromHtml("<font color=#999999> version </font> <font color=#8abb04>"
                + Commercial.getInstance().getVersion() + "</font>"));
    }

    private void setPinCodeEditTextGroup() {
        pinCode1EditText = findViewById(R.id.et_pin_1);
        pinCode2EditText = findViewById(R.id.et_pin_2);
        pinCode3EditText = findViewById(R.id.et_pin_3);
        pinCode4EditText = findViewById(R.id.et_pin_4);

        // These next-focus links cover keyboard and D-pad navigation; the watchers below move
        // focus while typing.
        pinCode1EditText.setNextFocusDownId(pinCode2EditText.getId());
        pinCode2EditText.setNextFocusDownId(pinCode3EditText.getId());
        pinCode3EditText.setNextFocusDownId(pinCode4EditText.getId());

        pinCode1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A second typed character replaces the first: with "3" in the field, typing "7"
                // gives "37", which is cut to "7". That setText fires this watcher again with
                // length 1, which then moves focus on.
                if (s.length() > 1) {
                    pinCode1EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }

                // The first field has no length-0 branch because there is no earlier field to go
                // back to.
                if (s.length() == 1) {
                    pinCode2EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        pinCode2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    pinCode2EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }

                if (s.length() == 1) {
                    pinCode3EditText.requestFocus();
                }

                // Clearing this digit moves focus back, so repeated deletes walk toward the first
                // field.
                if (s.length() == 0) {
                    pinCode1EditText.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        pinCode3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    pinCode3EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }

                if (s.length() == 1) {
                    pinCode4EditText.requestFocus();
                }

                if (s.length() == 0) {
                    pinCode2EditText.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        pinCode4EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    pinCode4EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }

                // The last field moves focus only backward; a digit entered here stays put.
                if (s.length() == 0) {
                    pinCode3EditText.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        pinCode1EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Posting defers the cursor move until the focus change is done, so the cursor
                    // sits after the existing character and the next keystroke makes it two, which
                    // the watcher trims.
                    pinCode1EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode1EditText.setSelection(pinCode1EditText.getText().length());
                        }
                    });
                }
            }
        });

        pinCode2EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pinCode2EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode2EditText.setSelection(pinCode2EditText.getText().length());
                        }
                    });
                }
            }
        });

        pinCode3EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pinCode3EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode3EditText.setSelection(pinCode3EditText.getText().length());
                        }
                    });
                }
            }
        });

        pinCode4EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pinCode4EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode4EditText.setSelection(pinCode4EditText.getText().length());
                        }
                    });
                }
            }
        });
    }

    private void setRegisterButton() {
        Button registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pin is checked only on this click, not automatically after the fourth field
                // is filled.
                checkPinCodeAndGetRestLink();
            }
        });
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
    }

    private void showProgressDialog() {
        progressDialog.setMessage(getString(R.string.checking_pin_code));
        progressDialog.show();
    }

    private String getPinCode() {
        // Empty fields add nothing, so fields "1", "", "3", "4" give "134".
        return pinCode1EditText.getText().toString() + pinCode2EditText.getText().toString()
                + pinCode3EditText.getText().toString() + pinCode4EditText.getText().toString();
    }

    private void checkPinCodeAndGetRestLink() {
        String pinCode = getPinCode();
        // Only a joined length of exactly 4 passes; "134" from a skipped field is rejected with a
        // toast.
        if (!TextUtils.isEmpty(pinCode) && pinCode.length() == 4) {
            showProgressDialog();
            User user = UserModel.getUser();
            user.setServerPinCode(pinCode);
            //save user without rest link
            UserModel.save(user);
            // The result comes back asynchronously through the broadcast receiver below.
            RestCommands.getServerUrl(this, pinCode);
        } else {
            Toast.makeText(this, getString(R.string.enter_pin_code), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiver for the status of the pin code check.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Statuses other than the three handled below, including a missing extra, are ignored.
            int status = intent.getIntExtra("STATUS_EXTRA", -1);
            if (status == RestCommand.REST_SUCCESS_STATUS) {
                //Clear activity and start login activity
                dismissProgressDialog();
                Intent loginIntent = new Intent(getApplicationContext(), Login.class);
                startActivity(loginIntent);
                // Finishing keeps Back on Login from returning to the pin screen.
                PinCodeActivity.this.finish();
            } else if (status == RestCommand.REST_ERROR_STATUS) {
                dismissProgressDialog();
                String message = intent.getStringExtra("ERROR_MESSAGE_EXTRA");

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            } else if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                // setMessage resets the text, so repeated starts reuse the same dialog.
                showProgressDialog();
            }
        }
    };

    private void registerReceiver() {
        // Status broadcasts must use this exact action to reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("getclientbypin"));
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }
}
