/*
 * Binds the login screen layout, with its username and password fields, remember password check
 * box, truck spinner, login button and labels, to final typed fields. The inflate overloads build
 * the tree and hand its root to bind. bind requires most children to exist and throws with the
 * name of the first one missing. It treats header and relativeLayout1 as optional and stores null
 * for whichever is absent. Callers must therefore null-check those two fields before use, while
 * every other field is non-null once bind returns.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;
import com.zalvenex.commercialmanager.uiElements.CustomCheckBox;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

public final class LoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView appName;

    @NonNull
    public final CustomTextView appVersion;

    @NonNull
    public final CustomButton btnLogin;

    @NonNull
    public final CustomCheckBox chkRememberPassword;

    @NonNull
    public final EditText editPassword;

    @NonNull
    public final EditText editUsername;

    /**
     * Null when the bound layout has no view with the header id; bind does not fail in that case.
     */
    @Nullable
    public final RelativeLayout header;

    @NonNull
    public final ImageView imageViewDrop;

    @NonNull
    public final TextView line;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Null when the bound layout has no view with the relativeLayout1 id; nothing else in the
     * binding depends on it.
     */
    @Nullable
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final CustomTextView textView17;

    /**
     * The truck selector; it is a Spinner, so any choices come from an adapter set elsewhere.
     */
    @NonNull
    public final Spinner truckNumber;

    @NonNull
    public final CustomTextView txtCustomer;

    @NonNull
    public final CustomTextView txtPassword;

    @NonNull
    public final CustomTextView txtTruck;

    @NonNull
    public final CustomTextView txtUsername;

    @NonNull
    public final CustomTextView webSiteTextView;

    /**
     * Private, so instances come only from bind. header and relativeLayout1 may arrive null, and
     * every other argument has already been null-checked.
     */
    private LoginBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView appName,
            @NonNull CustomTextView appVersion, @NonNull CustomButton btnLogin,
            @NonNull CustomCheckBox chkRememberPassword, @NonNull EditText editPassword,
            @NonNull EditText editUsername, @Nullable RelativeLayout header, @NonNull ImageView imageViewDrop,
            @NonNull TextView line, @NonNull RelativeLayout relativeLayout,
            @Nullable RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
            @NonNull CustomTextView textView17, @NonNull Spinner truckNumber,
            @NonNull CustomTextView txtCustomer, @NonNull CustomTextView txtPassword,
            @NonNull CustomTextView txtTruck, @NonNull CustomTextView txtUsername,
            @NonNull CustomTextView webSiteTextView) {
        this.rootView = rootView;
        this.appName = appName;
        this.appVersion = appVersion;
        this.btnLogin = btnLogin;
        this.chkRememberPassword = chkRememberPassword;
        this.editPassword = editPassword;
        this.editUsername = editUsername;
        this.header = header;
        this.imageViewDrop = imageViewDrop;
        this.line = line;
        this.relativeLayout = relativeLayout;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.textView17 = textView17;
        this.truckNumber = truckNumber;
        this.txtCustomer = txtCustomer;
        this.txtPassword = txtPassword;
        this.txtTruck = txtTruck;
        this.txtUsername = txtUsername;
        this.webSiteTextView = webSiteTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false and done manually below; addView throws if attachToParent is
        // true while parent is null.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Holds the id of the latest required lookup only, because the optional lookups below
        // never assign it.
        int id;
        // A break from any required check leaves this block and reaches the exception; header and
        // relativeLayout1 have no break, so their absence never ends up there.
        missingId: {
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

            id = R.id.btnLogin;
            CustomButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.chkRememberPassword;
            CustomCheckBox chkRememberPassword = ViewBindings.findChildViewById(rootView, id);
            if (chkRememberPassword == null) {
                break missingId;
            }

            id = R.id.editPassword;
            EditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.editUsername;
            EditText editUsername = ViewBindings.findChildViewById(rootView, id);
            if (editUsername == null) {
                break missingId;
            }

            // Optional view, may be absent in some layout variants
            RelativeLayout header = ViewBindings.findChildViewById(rootView, R.id.header);

            // The header lookup above leaves id unchanged, so a failure from here on still reports
            // a required view rather than header.
            id = R.id.imageViewDrop;
            ImageView imageViewDrop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDrop == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // Optional view, may be absent in some layout variants
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);

            // As with header, the relativeLayout1 lookup just above did not touch id, so this line
            // resets it to a required view before checking.
            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.textView17;
            CustomTextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.truckNumber;
            Spinner truckNumber = ViewBindings.findChildViewById(rootView, id);
            if (truckNumber == null) {
                break missingId;
            }

            id = R.id.txtCustomer;
            CustomTextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomer == null) {
                break missingId;
            }

            id = R.id.txtPassword;
            CustomTextView txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            id = R.id.txtTruck;
            CustomTextView txtTruck = ViewBindings.findChildViewById(rootView, id);
            if (txtTruck == null) {
                break missingId;
            }

            id = R.id.txtUsername;
            CustomTextView txtUsername = ViewBindings.findChildViewById(rootView, id);
            if (txtUsername == null) {
                break missingId;
            }

            id = R.id.webSiteTextView;
            CustomTextView webSiteTextView = ViewBindings.findChildViewById(rootView, id);
            if (webSiteTextView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, which throws ClassCastException if the
            // layout's root is any other type.
            return new LoginBinding((RelativeLayout) rootView, appName, appVersion, btnLogin, chkRememberPassword, editPassword, editUsername, header, imageViewDrop, line, relativeLayout, relativeLayout1, relativeLayout2, textView17, truckNumber, txtCustomer, txtPassword, txtTruck, txtUsername, webSiteTextView);
        }
        // getResourceName gives a name of the form package:id/entry. For example, a layout without
        // the truck spinner produces a message ending in id/truckNumber.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
