/*
 * Binds the weighbridge layout, the ticket id and weight fields with their labels and the create
 * ticket button, to final typed fields. The inflate overloads create the tree and hand its root to
 * bind. bind checks the required children one by one and either returns a complete binding or
 * throws with the resource name of the first child that is missing. The layout's root is reused as
 * rlBackground instead of being looked up.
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

public final class FragmentWeighbridgeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomButton btnCreateTicket;

    @NonNull
    public final EditText etTicketId;

    @NonNull
    public final EditText etWeight;

    /**
     * The root view itself, not a separate child, because bind assigns the cast root here.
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
    public final TextView tvTicketId;

    @NonNull
    public final TextView tvWeight;

    /**
     * Only bind calls this, after confirming that each looked-up view is non-null.
     */
    private FragmentWeighbridgeBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton btnCreateTicket,
            @NonNull EditText etTicketId, @NonNull EditText etWeight, @NonNull RelativeLayout rlBackground,
            @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlBodyData, @NonNull RelativeLayout rlFooter,
            @NonNull TextView tvTicketId, @NonNull TextView tvWeight) {
        this.rootView = rootView;
        this.btnCreateTicket = btnCreateTicket;
        this.etTicketId = etTicketId;
        this.etWeight = etWeight;
        this.rlBackground = rlBackground;
        this.rlBody = rlBody;
        this.rlBodyData = rlBodyData;
        this.rlFooter = rlFooter;
        this.tvTicketId = tvTicketId;
        this.tvWeight = tvWeight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeighbridgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent; the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeighbridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always passed to the inflater as false; when it is true the view is
        // added here instead, which throws if parent is null.
        View root = inflater.inflate(R.layout.fragment_weighbridge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWeighbridgeBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so that the failure path can report which view was absent.
        int id;
        // A break from anywhere in this block skips the return and falls through to the exception.
        missingId: {
            id = R.id.btn_create_ticket;
            CustomButton btnCreateTicket = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateTicket == null) {
                break missingId;
            }

            id = R.id.et_ticket_id;
            EditText etTicketId = ViewBindings.findChildViewById(rootView, id);
            if (etTicketId == null) {
                break missingId;
            }

            id = R.id.et_weight;
            EditText etWeight = ViewBindings.findChildViewById(rootView, id);
            if (etWeight == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is a different view type, before
            // any later lookup runs.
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

            id = R.id.tv_ticket_id;
            TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketId == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }

            // rootView and rlBackground receive the same object.
            return new FragmentWeighbridgeBinding((RelativeLayout) rootView, btnCreateTicket, etTicketId, etWeight, rlBackground, rlBody, rlBodyData, rlFooter, tvTicketId, tvWeight);
        }
        // Converts the last attempted id into its resource name; for example, a layout without the
        // weight field yields a message ending in id/et_weight.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
