/*
 * Gives the activity_fuel_intake layout a typed holder with one required FrameLayout child and the
 * root doubled as rlBackground. The inflate overloads build the views and pass the root to bind.
 * bind checks for the child and returns the binding only when it is found. Once built, the holder
 * is immutable.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;

public final class ActivityFuelIntakeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Points at the root view itself, the same object as rootView, since bind casts the root
     * rather than searching for a child.
     */
    @NonNull
    public final RelativeLayout rlBackground;

    private ActivityFuelIntakeBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container, @NonNull RelativeLayout rlBackground) {
        this.rootView = rootView;
        this.container = container;
        this.rlBackground = rlBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFuelIntakeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is returned detached and has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFuelIntakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflating unattached, so bind gets the layout root. A
        // true flag with a null parent is not allowed, because addView is called on the parent
        // directly.
        View root = inflater.inflate(R.layout.activity_fuel_intake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFuelIntakeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Relies on the root being a RelativeLayout; any other root class throws
            // ClassCastException at this cast.
            RelativeLayout rlBackground = (RelativeLayout) rootView;

            return new ActivityFuelIntakeBinding((RelativeLayout) rootView, container,
                    rlBackground);
        }
        // Builds the message from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
