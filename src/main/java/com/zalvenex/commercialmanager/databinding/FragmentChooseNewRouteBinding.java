/*
 * Binds the fragment_choose_new_route layout, exposing currentRouteValue, a ListView of routes and
 * the root container. bind resolves currentRouteValue and routesListView by id among the root's
 * descendants and reuses the root as rlBackground, so only the two searched views can cause a
 * failure. The first missing one, in that order, is named in a NullPointerException; otherwise a
 * binding holding all three references is returned.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

/**
 * A view binding class for the layout file R.layout.fragment_choose_new_route.
 */
public final class FragmentChooseNewRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView currentRouteValue;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final ListView routesListView;

  private FragmentChooseNewRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView currentRouteValue, @NonNull RelativeLayout rlBackground,
      @NonNull ListView routesListView) {
    this.rootView = rootView;
    this.currentRouteValue = currentRouteValue;
    this.rlBackground = rlBackground;
    this.routesListView = routesListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseNewRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseNewRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root for that parent,
    // but leaves adding it to the attachToParent check.
    View root = inflater.inflate(R.layout.fragment_choose_new_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseNewRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentRouteValue;
      CustomTextView currentRouteValue = ViewBindings.findChildViewById(rootView, id);
      if (currentRouteValue == null) {
        break missingId;
      }

      // rlBackground is the root itself, not a found child, so it needs no null check and is the
      // same object as getRoot().
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.routesListView;
      ListView routesListView = ViewBindings.findChildViewById(rootView, id);
      if (routesListView == null) {
        break missingId;
      }

      return new FragmentChooseNewRouteBinding((RelativeLayout) rootView, currentRouteValue,
          rlBackground, routesListView);
    }
    // Only reachable through a break, with id set to R.id.currentRouteValue or
    // R.id.routesListView, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
