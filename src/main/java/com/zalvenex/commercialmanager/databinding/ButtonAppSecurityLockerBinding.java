/*
 * Holds the views of the button_app_security_locker layout: a RelativeLayout root with two
 * CustomTextView children, tvStatus and tvTitle. inflate builds the view tree and hands it to
 * bind, which resolves the children by id in a fixed order and returns the binding only when both
 * exist.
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
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

/**
 * A view binding class for the layout file R.layout.button_app_security_locker.
 */
public final class ButtonAppSecurityLockerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTitle;

  private ButtonAppSecurityLockerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAppSecurityLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAppSecurityLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_app_security_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAppSecurityLockerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_status is looked up first, so if both children are absent the exception names tv_status
      // rather than tv_title.
      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the root is cast to RelativeLayout, which
      // throws ClassCastException if the layout root is any other view type.
      return new ButtonAppSecurityLockerBinding((RelativeLayout) rootView, tvStatus, tvTitle);
    }
    // Reached only through a break, when id still holds the identifier of the child whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
