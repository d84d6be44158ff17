/*
 * Binds the draw_sign layout, a RelativeLayout root containing two RelativeLayout regions,
 * drawBody and footer. Callers inflate it or pass an existing root to bind, and receive the two
 * regions as fields; bind checks drawBody and then footer, and throws if either is missing.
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

/**
 * A view binding class for the layout file R.layout.draw_sign.
 */
public final class DrawSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout drawBody;

  @NonNull
  public final RelativeLayout footer;

  private DrawSignBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout drawBody,
      @NonNull RelativeLayout footer) {
    this.rootView = rootView;
    this.drawBody = drawBody;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawSignBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from its
    // XML attributes and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draw_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawBody;
      RelativeLayout drawBody = ViewBindings.findChildViewById(rootView, id);
      if (drawBody == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Both regions were found; the root must still be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new DrawSignBinding((RelativeLayout) rootView, drawBody, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
