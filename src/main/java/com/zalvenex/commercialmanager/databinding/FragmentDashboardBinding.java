/*
 * Binds the fragment_dashboard layout, a RelativeLayout root with two CustomButton children,
 * fuelIntakeButton and selectNewRouteButton. bind resolves them in that order; both must exist or
 * a NullPointerException naming the first missing id is thrown, and on success the buttons are
 * exposed as final fields.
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

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;

/**
 * A view binding class for the layout file R.layout.fragment_dashboard.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton fuelIntakeButton;

  @NonNull
  public final CustomButton selectNewRouteButton;

  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton fuelIntakeButton, @NonNull CustomButton selectNewRouteButton) {
    this.rootView = rootView;
    this.fuelIntakeButton = fuelIntakeButton;
    this.selectNewRouteButton = selectNewRouteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater read the root's layout attributes
    // against that parent; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is assigned before each search, the exception path below always knows which of
      // the two buttons was not found.
      id = R.id.fuelIntakeButton;
      CustomButton fuelIntakeButton = ViewBindings.findChildViewById(rootView, id);
      if (fuelIntakeButton == null) {
        break missingId;
      }

      id = R.id.selectNewRouteButton;
      CustomButton selectNewRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectNewRouteButton == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((RelativeLayout) rootView, fuelIntakeButton,
          selectNewRouteButton);
    }
    // For a missing selectNewRouteButton, the message becomes "Missing required view with ID: "
    // followed by a name ending in id/selectNewRouteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
