/*
 * Binds one list row layout to typed fields: a call button, four custom text views and the row
 * containers. inflate creates the row and bind fills the fields, throwing with the name of the
 * first required child it cannot find. Unlike most screen bindings, the root fills two fields,
 * rootView and dumpstersArrayAdapterView, while rlBackground is a separate child found by id.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

public final class ListViewItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout dumpstersArrayAdapterView;

    /**
     * A child found by the rl_background id, unlike bindings whose root serves as the background.
     */
    @NonNull
    public final RelativeLayout rlBackground;

    @NonNull
    public final ImageButton skipItemCallButton;

    @NonNull
    public final CustomTextView textCustomerName;

    @NonNull
    public final CustomTextView textData;

    @NonNull
    public final CustomTextView tvFillLevel;

    @NonNull
    public final CustomTextView txtNumberOfBins;

    /**
     * Private, so rows are only built through bind, with every child already null-checked.
     */
    private ListViewItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout dumpstersArrayAdapterView, @NonNull RelativeLayout rlBackground,
            @NonNull ImageButton skipItemCallButton, @NonNull CustomTextView textCustomerName,
            @NonNull CustomTextView textData, @NonNull CustomTextView tvFillLevel,
            @NonNull CustomTextView txtNumberOfBins) {
        this.rootView = rootView;
        this.dumpstersArrayAdapterView = dumpstersArrayAdapterView;
        this.rlBackground = rlBackground;
        this.skipItemCallButton = skipItemCallButton;
        this.textCustomerName = textCustomerName;
        this.textData = textData;
        this.tvFillLevel = tvFillLevel;
        this.txtNumberOfBins = txtNumberOfBins;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached row; the caller is responsible for adding getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here; it must be non-null whenever attachToParent
        // is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.list_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListViewItemBinding bind(@NonNull View rootView) {
        // Updated before each required lookup, so on a break it identifies the absent child.
        int id;
        missingId: {
            // The root view itself serves as dumpstersArrayAdapterView
            RelativeLayout root = (RelativeLayout) rootView;

            // If this lookup fails, id stays rl_background and the error names it. The root cast
            // above runs first and throws ClassCastException if the root is not a RelativeLayout.
            id = R.id.rl_background;
            RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
            if (rlBackground == null) {
                break missingId;
            }

            id = R.id.skipItemCallButton;
            ImageButton skipItemCallButton = ViewBindings.findChildViewById(rootView, id);
            if (skipItemCallButton == null) {
                break missingId;
            }

            id = R.id.textCustomerName;
            CustomTextView textCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (textCustomerName == null) {
                break missingId;
            }

            id = R.id.textData;
            CustomTextView textData = ViewBindings.findChildViewById(rootView, id);
            if (textData == null) {
                break missingId;
            }

            id = R.id.tv_fill_level;
            CustomTextView tvFillLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvFillLevel == null) {
                break missingId;
            }

            id = R.id.txtNumberOfBins;
            CustomTextView txtNumberOfBins = ViewBindings.findChildViewById(rootView, id);
            if (txtNumberOfBins == null) {
                break missingId;
            }

            // root appears twice, so getRoot() and dumpstersArrayAdapterView return the same view.
            return new ListViewItemBinding(root, root, rlBackground, skipItemCallButton, textCustomerName, textData, tvFillLevel, txtNumberOfBins);
        }
        // Looks up the resource name for the last attempted id. For example, a row without the
        // fill level view ends in id/tv_fill_level.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
