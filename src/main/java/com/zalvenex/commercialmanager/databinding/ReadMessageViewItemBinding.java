/*
 * Wraps the views of the read_message_view_item layout in one object, so callers reach them
 * through final fields instead of repeated lookups. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks up each required child by id, takes the root itself as
 * MessageViewBody, and passes everything to the private constructor. A missing child stops bind
 * with a NullPointerException naming that id, so a returned binding holds every view.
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

public final class ReadMessageViewItemBinding implements ViewBinding {
  /**
   * Same object as MessageViewBody, since bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView MessageTime;

  @NonNull
  public final RelativeLayout MessageView;

  @NonNull
  public final RelativeLayout MessageViewBody;

  @NonNull
  public final CustomTextView SendersNameMessageView;

  @NonNull
  public final CustomTextView textRouteName;

  @NonNull
  public final CustomTextView textViewSendersId;

  /**
   * Private so that bind is the only way in, and bind has already checked each looked-up argument
   * for null.
   */
  private ReadMessageViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView MessageTime, @NonNull RelativeLayout MessageView,
      @NonNull RelativeLayout MessageViewBody, @NonNull CustomTextView SendersNameMessageView,
      @NonNull CustomTextView textRouteName, @NonNull CustomTextView textViewSendersId) {
    this.rootView = rootView;
    this.MessageTime = MessageTime;
    this.MessageView = MessageView;
    this.MessageViewBody = MessageViewBody;
    this.SendersNameMessageView = SendersNameMessageView;
    this.textRouteName = textRouteName;
    this.textViewSendersId = textViewSendersId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMessageViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false and then added by hand, while passing parent
   * still lets the inflater build layout params from it; a true flag with a null parent fails on
   * addView.
   */
  @NonNull
  public static ReadMessageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_message_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMessageViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a break leaves this block, id names the
    // view that was missing; for example, if MessageTime is found but MessageView is not, id holds
    // R.id.MessageView and the message ends with that view's resource name.
    missingId: {
      id = R.id.MessageTime;
      CustomTextView MessageTime = ViewBindings.findChildViewById(rootView, id);
      if (MessageTime == null) {
        break missingId;
      }

      id = R.id.MessageView;
      RelativeLayout MessageView = ViewBindings.findChildViewById(rootView, id);
      if (MessageView == null) {
        break missingId;
      }

      // No lookup here: the root becomes MessageViewBody directly, and a root of another view type
      // fails with ClassCastException.
      RelativeLayout MessageViewBody = (RelativeLayout) rootView;

      id = R.id.SendersNameMessageView;
      CustomTextView SendersNameMessageView = ViewBindings.findChildViewById(rootView, id);
      if (SendersNameMessageView == null) {
        break missingId;
      }

      id = R.id.textRouteName;
      CustomTextView textRouteName = ViewBindings.findChildViewById(rootView, id);
      if (textRouteName == null) {
        break missingId;
      }

      id = R.id.textViewSendersId;
      CustomTextView textViewSendersId = ViewBindings.findChildViewById(rootView, id);
      if (textViewSendersId == null) {
        break missingId;
      }

      return new ReadMessageViewItemBinding((RelativeLayout) rootView, MessageTime, MessageView,
          MessageViewBody, SendersNameMessageView, textRouteName, textViewSendersId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
