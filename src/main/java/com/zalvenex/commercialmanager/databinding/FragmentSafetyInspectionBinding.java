package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvenex.commercialmanager.R;

/**
 * Binds a layout that exposes no child views. Only the root is kept.
 */
public final class FragmentSafetyInspectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentSafetyInspectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSafetyInspectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSafetyInspectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation, so the returned view is always the layout root.
        View root = inflater.inflate(R.layout.fragment_safety_inspection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSafetyInspectionBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so a null root is rejected here with the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws a ClassCastException.
        return new FragmentSafetyInspectionBinding((LinearLayout) rootView);
    }
}
