/*
 * Binds the activity_main layout to typed fields: four required children of custom and standard
 * widget types, plus the root reused as rlBackground. inflate creates the tree and hands it to
 * bind. bind checks the children one at a time in a fixed order and stops at the first one
 * missing, so an error always names a single id. Only when all four are found is the immutable
 * binding built.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;
import com.zalvenex.commercialmanager.uiElements.CustomEditText;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomButton commercialTabButtonLogout;

    @NonNull
    public final RelativeLayout footer;

    /**
     * Same object as rootView; bind assigns it by casting the root, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout rlBackground;

    @NonNull
    public final CustomEditText searchField;

    @NonNull
    public final ViewPager vpBody;

    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomButton commercialTabButtonLogout, @NonNull RelativeLayout footer,
            @NonNull RelativeLayout rlBackground, @NonNull CustomEditText searchField,
            @NonNull ViewPager vpBody) {
        this.rootView = rootView;
        this.commercialTabButtonLogout = commercialTabButtonLogout;
        this.footer = footer;
        this.rlBackground = rlBackground;
        this.searchField = searchField;
        this.vpBody = vpBody;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added manually when asked. That way bind sees the
        // layout root, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it holds the id that failed.
            // For example, if footer and searchField are both absent, the message names footer,
            // because the searchField lookup is never reached.
            id = R.id.commercialTabButtonLogout;
            // The generic lookup is assigned to a CustomButton variable, so a view with this id of
            // another class raises ClassCastException instead of the missing-view error.
            CustomButton commercialTabButtonLogout = ViewBindings.findChildViewById(rootView, id);
            if (commercialTabButtonLogout == null) {
                break missingId;
            }

            id = R.id.footer;
            RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // This cast sits between lookups, so a non-RelativeLayout root throws here only after
            // the logout button and footer were found. Otherwise the missing-view error comes
            // first.
            RelativeLayout rlBackground = (RelativeLayout) rootView;

            id = R.id.searchField;
            CustomEditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.vp_body;
            ViewPager vpBody = ViewBindings.findChildViewById(rootView, id);
            if (vpBody == null) {
                break missingId;
            }

            return new ActivityMainBinding((RelativeLayout) rootView, commercialTabButtonLogout,
                    footer, rlBackground, searchField, vpBody);
        }
        // getResourceName gives the id's package:type/entry name for the message, and throws
        // Resources.NotFoundException for an id without a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
