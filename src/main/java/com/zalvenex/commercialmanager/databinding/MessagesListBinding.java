/*
 * Binds the messages_list layout. inflate builds the layout and hands its root to bind, which
 * checks each required child by id and builds an immutable object holding them; getRoot returns
 * that root. The root itself is stored as MessageList, so only the other three views are looked
 * up, and the first one missing is reported by name through a NullPointerException.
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
import com.zalvenex.commercialmanager.uiElements.CustomButton;

public final class MessagesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout MessageList;

  @NonNull
  public final CustomButton btnNewMessage;

  /**
   * Bound through the platform id android.R.id.list rather than an app id, so the layout must
   * declare that framework id for the lookup to succeed.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout messageFooter;

  private MessagesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout MessageList, @NonNull CustomButton btnNewMessage,
      @NonNull ListView list, @NonNull RelativeLayout messageFooter) {
    this.rootView = rootView;
    this.MessageList = MessageList;
    this.btnNewMessage = btnNewMessage;
    this.list = list;
    this.messageFooter = messageFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // MessageList is the root cast to RelativeLayout with no lookup; a root of any other type
      // fails here with ClassCastException before any id is checked.
      RelativeLayout MessageList = (RelativeLayout) rootView;

      id = R.id.btnNewMessage;
      CustomButton btnNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessage == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.messageFooter;
      RelativeLayout messageFooter = ViewBindings.findChildViewById(rootView, id);
      if (messageFooter == null) {
        break missingId;
      }

      return new MessagesListBinding((RelativeLayout) rootView, MessageList, btnNewMessage, list,
          messageFooter);
    }
    // id still holds the lookup that failed, since each break comes right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
