/*
 * Binds the current_route_view_item layout, exposing the textRouteName text view and two
 * RelativeLayout containers. bind looks up MessageView and textRouteName among the root's
 * descendants, while MessageViewBody is the root itself, so no lookup or failure check applies to
 * it. A missing descendant stops binding with a NullPointerException naming its id.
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
 * A view binding class for the layout file R.layout.current_route_view_item.
 */
public final class CurrentRouteViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout MessageView;

  @NonNull
  public final RelativeLayout MessageViewBody;

  @NonNull
  public final CustomTextView textRouteName;

  private CurrentRouteViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout MessageView, @NonNull RelativeLayout MessageViewBody,
      @NonNull CustomTextView textRouteName) {
    this.rootView = rootView;
    this.MessageView = MessageView;
    this.MessageViewBody = MessageViewBody;
    this.textRouteName = textRouteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentRouteViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentRouteViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_route_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentRouteViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.MessageView;
      RelativeLayout MessageView = ViewBindings.findChildViewById(rootView, id);
      if (MessageView == null) {
        break missingId;
      }

      // Not searched for: this field is the root view cast to RelativeLayout, so MessageViewBody,
      // rootView and getRoot() all refer to the same object.
      RelativeLayout MessageViewBody = (RelativeLayout) rootView;

      id = R.id.textRouteName;
      CustomTextView textRouteName = ViewBindings.findChildViewById(rootView, id);
      if (textRouteName == null) {
        break missingId;
      }

      return new CurrentRouteViewItemBinding((RelativeLayout) rootView, MessageView,
          MessageViewBody, textRouteName);
    }
    // Each break directly follows the failed lookup of the id just assigned, so id always names
    // the missing view; for example, a missing MessageView reports a name ending in
    // id/MessageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
