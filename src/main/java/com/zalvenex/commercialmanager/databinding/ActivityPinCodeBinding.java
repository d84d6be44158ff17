/*
 * Binds the activity_pin_code layout to twelve typed view fields: text views, a register button,
 * one EditText per PIN position and the layouts that arrange them. inflate creates the view tree
 * and passes it to bind. bind looks up twelve children in a fixed sequence and builds the binding
 * only when every one is present. No field aliases the root, so the root is reached only through
 * getRoot.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

public final class ActivityPinCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView appName;

    @NonNull
    public final CustomTextView appVersion;

    @NonNull
    public final CustomButton btnRegister;

    /**
     * etPin1 to etPin4 are four independent EditText views kept in order; the binding stores them
     * but does nothing to link their input.
     */
    @NonNull
    public final EditText etPin1;

    @NonNull
    public final EditText etPin2;

    @NonNull
    public final EditText etPin3;

    @NonNull
    public final EditText etPin4;

    @NonNull
    public final RelativeLayout rlBody;

    @NonNull
    public final RelativeLayout rlCenterHorizontal;

    @NonNull
    public final RelativeLayout rlFooter;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final CustomTextView webSiteTextView;

    /**
     * Private, so bind is the only way to get an instance, and each argument has already passed
     * its null check there.
     */
    private ActivityPinCodeBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTextView appName, @NonNull CustomTextView appVersion,
            @NonNull CustomButton btnRegister, @NonNull EditText etPin1, @NonNull EditText etPin2,
            @NonNull EditText etPin3, @NonNull EditText etPin4, @NonNull RelativeLayout rlBody,
            @NonNull RelativeLayout rlCenterHorizontal, @NonNull RelativeLayout rlFooter,
            @NonNull RelativeLayout rlHeader, @NonNull CustomTextView webSiteTextView) {
        this.rootView = rootView;
        this.appName = appName;
        this.appVersion = appVersion;
        this.btnRegister = btnRegister;
        this.etPin1 = etPin1;
        this.etPin2 = etPin2;
        this.etPin3 = etPin3;
        this.etPin4 = etPin4;
        this.rlBody = rlBody;
        this.rlCenterHorizontal = rlCenterHorizontal;
        this.rlFooter = rlFooter;
        this.rlHeader = rlHeader;
        this.webSiteTextView = webSiteTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so bind gets the layout
        // root. A true attachToParent needs a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPinCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // The twelve lookups run in this order, and id is set before each one. For example, if
            // et_pin_3 is absent, id holds R.id.et_pin_3 at the break, the views already found are
            // dropped, and the exception names et_pin_3.
            id = R.id.appName;
            CustomTextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.appVersion;
            CustomTextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.btn_register;
            CustomButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.et_pin_1;
            // The result is assigned as EditText, so a view with this id of a class that is not an
            // EditText fails with ClassCastException rather than the missing-view error.
            EditText etPin1 = ViewBindings.findChildViewById(rootView, id);
            if (etPin1 == null) {
                break missingId;
            }

            id = R.id.et_pin_2;
            EditText etPin2 = ViewBindings.findChildViewById(rootView, id);
            if (etPin2 == null) {
                break missingId;
            }

            id = R.id.et_pin_3;
            EditText etPin3 = ViewBindings.findChildViewById(rootView, id);
            if (etPin3 == null) {
                break missingId;
            }

            id = R.id.et_pin_4;
            EditText etPin4 = ViewBindings.findChildViewById(rootView, id);
            if (etPin4 == null) {
                break missingId;
            }

            id = R.id.rl_body;
            RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
            if (rlBody == null) {
                break missingId;
            }

            id = R.id.rl_center_horizontal;
            RelativeLayout rlCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (rlCenterHorizontal == null) {
                break missingId;
            }

            id = R.id.rl_footer;
            RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
            if (rlFooter == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.webSiteTextView;
            CustomTextView webSiteTextView = ViewBindings.findChildViewById(rootView, id);
            if (webSiteTextView == null) {
                break missingId;
            }

            // Reached only after all twelve lookups have succeeded. The root is cast to
            // RelativeLayout here, so a root of another type fails at this point.
            return new ActivityPinCodeBinding((RelativeLayout) rootView, appName, appVersion,
                    btnRegister, etPin1, etPin2, etPin3, etPin4, rlBody, rlCenterHorizontal, rlFooter,
                    rlHeader, webSiteTextView);
        }
        // Turns the failed id into its resource name for the exception text.
        // Resources.getResourceName throws NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
