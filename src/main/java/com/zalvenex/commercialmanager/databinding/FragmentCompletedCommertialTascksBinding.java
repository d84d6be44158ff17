/*
 * Binds fragment_completed_commertial_tascks, which has the same child ids and types as the
 * fragment_commertial_tascks binding: an expList ListView and a tv_empty_list CustomTextView under
 * a RelativeLayout root. Each class inflates its own layout resource, so the views come from
 * different XML files even though the field access is identical.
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
 * A view binding class for the layout file R.layout.fragment_completed_commertial_tascks.
 */
public final class FragmentCompletedCommertialTascksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView expList;

  @NonNull
  public final CustomTextView tvEmptyList;

  private FragmentCompletedCommertialTascksBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView expList, @NonNull CustomTextView tvEmptyList) {
    this.rootView = rootView;
    this.expList = expList;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedCommertialTascksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params based
    // on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedCommertialTascksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_completed_commertial_tascks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedCommertialTascksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // expList is checked before tv_empty_list; if both are absent, only expList is reported.
      id = R.id.expList;
      ListView expList = ViewBindings.findChildViewById(rootView, id);
      if (expList == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      CustomTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose root is another type throws
      // ClassCastException even after both children were found.
      return new FragmentCompletedCommertialTascksBinding((RelativeLayout) rootView, expList,
          tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
