/*
 * Holds typed references to every view of the fuel intake layout, so callers reach the save
 * button, both input fields and their labels without looking them up themselves. Either inflate
 * overload builds the view tree and passes its root to bind. bind searches for each required child
 * by id in a fixed order and constructs the binding only when all of them are found; otherwise it
 * throws, naming the first view it could not find. All fields are final and set once, so a binding
 * always describes the tree it was bound to.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;

public final class FragmentFuelIntakeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomButton btnSave;

    @NonNull
    public final EditText etDistance;

    @NonNull
    public final EditText etFuelId;

    /**
     * Same object as rootView: bind casts the root to this type rather than searching for a child.
     */
    @NonNull
    public final RelativeLayout rlBackground;

    @NonNull
    public final RelativeLayout rlBody;

    @NonNull
    public final RelativeLayout rlBodyData;

    @NonNull
    public final RelativeLayout rlFooter;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvFuelId;

    /**
     * Private, so bind is the only way to obtain an instance, and every view it looked up has
     * passed a null check before reaching here.
     */
    private FragmentFuelIntakeBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton btnSave,
            @NonNull EditText etDistance, @NonNull EditText etFuelId, @NonNull RelativeLayout rlBackground,
            @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlBodyData, @NonNull RelativeLayout rlFooter,
            @NonNull TextView tvDistance, @NonNull TextView tvFuelId) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etDistance = etDistance;
        this.etFuelId = etFuelId;
        this.rlBackground = rlBackground;
        this.rlBody = rlBody;
        this.rlBodyData = rlBodyData;
        this.rlFooter = rlFooter;
        this.tvDistance = tvDistance;
        this.tvFuelId = tvFuelId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFuelIntakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached here, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuelIntakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; the addView below does the attaching. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fuel_intake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuelIntakeBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, and reaching
        // the return inside proves that every required view exists.
        missingId: {
            id = R.id.btn_save;
            CustomButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_distance;
            EditText etDistance = ViewBindings.findChildViewById(rootView, id);
            if (etDistance == null) {
                break missingId;
            }

            id = R.id.et_fuel_id;
            EditText etFuelId = ViewBindings.findChildViewById(rootView, id);
            if (etFuelId == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout rlBackground = (RelativeLayout) rootView;

            id = R.id.rl_body;
            RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
            if (rlBody == null) {
                break missingId;
            }

            id = R.id.rl_body_data;
            RelativeLayout rlBodyData = ViewBindings.findChildViewById(rootView, id);
            if (rlBodyData == null) {
                break missingId;
            }

            id = R.id.rl_footer;
            RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
            if (rlFooter == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_fuel_id;
            TextView tvFuelId = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelId == null) {
                break missingId;
            }

            return new FragmentFuelIntakeBinding((RelativeLayout) rootView, btnSave, etDistance, etFuelId, rlBackground, rlBody, rlBodyData, rlFooter, tvDistance, tvFuelId);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry. If
        // et_distance is absent, for example, the message ends in id/et_distance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
