/*
 * Gives typed access to the views of the new_message layout, whose text-entry views are
 * CustomEditText fields. Either inflate overload builds the layout and passes its root to bind.
 * bind resolves the required children by id in a fixed order and hands them to the private
 * constructor, and the resulting object just keeps those references. The root is reused as
 * SendBoxBody rather than looked up, and any absent child ends bind with a NullPointerException
 * naming the first missing id.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;
import com.zalvenex.commercialmanager.uiElements.CustomEditText;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

/**
 * Every field is final and set only by the private constructor, which only bind calls.
 */
public final class NewMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout InboxCorp;

  @NonNull
  public final RelativeLayout InboxFooter;

  /**
   * Typed CustomTextView here, while MessageInboxBinding types its InboxSenderName as TextView;
   * the class the layout declares decides whether the cast in bind succeeds.
   */
  @NonNull
  public final CustomTextView InboxSenderName;

  /**
   * Same object as the private rootView: bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout SendBoxBody;

  /**
   * The cast in bind's assignment means a plain EditText declared under this id would fail with
   * ClassCastException.
   */
  @NonNull
  public final CustomEditText SendBoxSubject;

  @NonNull
  public final CustomEditText editTxtMessageBody;

  @NonNull
  public final RelativeLayout mainSubjectSection;

  @NonNull
  public final RelativeLayout messageBodySection;

  @NonNull
  public final TextView messageButtonBackLine;

  @NonNull
  public final ImageButton messagePhotoImageButton;

  @NonNull
  public final RelativeLayout messagePhotoPanel;

  @NonNull
  public final TextView messagePhotoPanelRightLine;

  @NonNull
  public final TextView messagePhotoPanelTopLine;

  @NonNull
  public final ImageButton messageSendButtonBack;

  @NonNull
  public final CustomButton messageSendSendButton;

  @NonNull
  public final CustomTextView messageTextButtonBack;

  @NonNull
  public final ImageView sendMessageImageView;

  /**
   * Parameter order matches the positional call at the end of bind, with the root first and
   * SendBoxBody fifth; these two arguments are the same view.
   */
  private NewMessageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout InboxCorp,
      @NonNull RelativeLayout InboxFooter, @NonNull CustomTextView InboxSenderName,
      @NonNull RelativeLayout SendBoxBody, @NonNull CustomEditText SendBoxSubject,
      @NonNull CustomEditText editTxtMessageBody, @NonNull RelativeLayout mainSubjectSection,
      @NonNull RelativeLayout messageBodySection, @NonNull TextView messageButtonBackLine,
      @NonNull ImageButton messagePhotoImageButton, @NonNull RelativeLayout messagePhotoPanel,
      @NonNull TextView messagePhotoPanelRightLine, @NonNull TextView messagePhotoPanelTopLine,
      @NonNull ImageButton messageSendButtonBack, @NonNull CustomButton messageSendSendButton,
      @NonNull CustomTextView messageTextButtonBack, @NonNull ImageView sendMessageImageView) {
    this.rootView = rootView;
    this.InboxCorp = InboxCorp;
    this.InboxFooter = InboxFooter;
    this.InboxSenderName = InboxSenderName;
    this.SendBoxBody = SendBoxBody;
    this.SendBoxSubject = SendBoxSubject;
    this.editTxtMessageBody = editTxtMessageBody;
    this.mainSubjectSection = mainSubjectSection;
    this.messageBodySection = messageBodySection;
    this.messageButtonBackLine = messageButtonBackLine;
    this.messagePhotoImageButton = messagePhotoImageButton;
    this.messagePhotoPanel = messagePhotoPanel;
    this.messagePhotoPanelRightLine = messagePhotoPanelRightLine;
    this.messagePhotoPanelTopLine = messagePhotoPanelTopLine;
    this.messageSendButtonBack = messageSendButtonBack;
    this.messageSendSendButton = messageSendSendButton;
    this.messageTextButtonBack = messageTextButtonBack;
    this.sendMessageImageView = sendMessageImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Equal to SendBoxBody, since both come from the view that bind received.
    return rootView;
  }

  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get its layout params, never attaching during inflation, so
    // root is the layout's own root; attachment, when requested, is the explicit addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Anything the inflated tree lacks is caught in bind, not here.
    return bind(root);
  }

  @NonNull
  public static NewMessageBinding bind(@NonNull View rootView) {
    // After a break, id names the view that could not be found; it is read only on that path.
    int id;
    // Each successful lookup falls through to the next, and the first null jumps past the block to
    // the error code, so only the return inside the block produces a binding.
    missingId: {
      id = R.id.InboxCorp;
      RelativeLayout InboxCorp = ViewBindings.findChildViewById(rootView, id);
      if (InboxCorp == null) {
        break missingId;
      }

      id = R.id.InboxFooter;
      RelativeLayout InboxFooter = ViewBindings.findChildViewById(rootView, id);
      if (InboxFooter == null) {
        break missingId;
      }

      id = R.id.InboxSenderName;
      CustomTextView InboxSenderName = ViewBindings.findChildViewById(rootView, id);
      if (InboxSenderName == null) {
        break missingId;
      }

      // No id check for the body: the root is cast and used directly, which requires the layout
      // root to be a RelativeLayout.
      RelativeLayout SendBoxBody = (RelativeLayout) rootView;

      // Lookups continue in field order; for example, with both SendBoxSubject and
      // sendMessageImageView missing, the break happens here and only SendBoxSubject is reported.
      id = R.id.SendBoxSubject;
      CustomEditText SendBoxSubject = ViewBindings.findChildViewById(rootView, id);
      if (SendBoxSubject == null) {
        break missingId;
      }

      id = R.id.editTxtMessageBody;
      CustomEditText editTxtMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (editTxtMessageBody == null) {
        break missingId;
      }

      id = R.id.mainSubjectSection;
      RelativeLayout mainSubjectSection = ViewBindings.findChildViewById(rootView, id);
      if (mainSubjectSection == null) {
        break missingId;
      }

      id = R.id.messageBodySection;
      RelativeLayout messageBodySection = ViewBindings.findChildViewById(rootView, id);
      if (messageBodySection == null) {
        break missingId;
      }

      id = R.id.messageButtonBackLine;
      TextView messageButtonBackLine = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonBackLine == null) {
        break missingId;
      }

      id = R.id.messagePhotoImageButton;
      ImageButton messagePhotoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (messagePhotoImageButton == null) {
        break missingId;
      }

      id = R.id.messagePhotoPanel;
      RelativeLayout messagePhotoPanel = ViewBindings.findChildViewById(rootView, id);
      if (messagePhotoPanel == null) {
        break missingId;
      }

      id = R.id.messagePhotoPanelRightLine;
      TextView messagePhotoPanelRightLine = ViewBindings.findChildViewById(rootView, id);
      if (messagePhotoPanelRightLine == null) {
        break missingId;
      }

      id = R.id.messagePhotoPanelTopLine;
      TextView messagePhotoPanelTopLine = ViewBindings.findChildViewById(rootView, id);
      if (messagePhotoPanelTopLine == null) {
        break missingId;
      }

      id = R.id.messageSendButtonBack;
      ImageButton messageSendButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (messageSendButtonBack == null) {
        break missingId;
      }

      id = R.id.messageSendSendButton;
      CustomButton messageSendSendButton = ViewBindings.findChildViewById(rootView, id);
      if (messageSendSendButton == null) {
        break missingId;
      }

      id = R.id.messageTextButtonBack;
      CustomTextView messageTextButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (messageTextButtonBack == null) {
        break missingId;
      }

      id = R.id.sendMessageImageView;
      ImageView sendMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageImageView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups above returned a view.
      return new NewMessageBinding((RelativeLayout) rootView, InboxCorp, InboxFooter,
          InboxSenderName, SendBoxBody, SendBoxSubject, editTxtMessageBody, mainSubjectSection,
          messageBodySection, messageButtonBackLine, messagePhotoImageButton, messagePhotoPanel,
          messagePhotoPanelRightLine, messagePhotoPanelTopLine, messageSendButtonBack,
          messageSendSendButton, messageTextButtonBack, sendMessageImageView);
    }
    // Converts the numeric id into its resource entry name so the message identifies the missing
    // view in the layout; the throw that follows means no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
