/*
 * Binds the ui_floating_widget layout to typed fields: inflate builds the view tree from the
 * layout resource, then bind looks up the required icon child and wraps it with the root in one
 * binding object. The root view is exposed twice, as getRoot and as container, so the layout's
 * root must be a FrameLayout.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;

public final class UiFloatingWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  private UiFloatingWidgetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using parent only for layout parameters; the view is added by
    // addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFloatingWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout container = (FrameLayout) rootView;

    int id_iv_icon = R.id.iv_icon;
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, id_iv_icon);
    if (ivIcon == null) {
      // The error names the missing view by its resource name instead of the bare integer ID,
      // which makes a layout mismatch easier to trace.
      String missingId = rootView.getResources().getResourceName(id_iv_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UiFloatingWidgetBinding((FrameLayout) rootView, container, ivIcon);
  }
}
