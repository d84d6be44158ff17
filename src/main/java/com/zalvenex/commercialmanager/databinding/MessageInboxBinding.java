/*
 * Holds typed references to the views of the message_inbox layout, so callers can reach them
 * without doing their own id lookups. Control enters through one of the inflate overloads, which
 * builds the layout from R.layout.message_inbox and hands its root to bind. bind can also be
 * called directly on a tree inflated elsewhere; it resolves each id in a fixed order and passes
 * the results to the private constructor. The finished object only stores those references, and
 * getRoot returns the root that bind received. A missing id stops bind with an exception naming
 * that id, instead of yielding a half-filled binding.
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
 * Immutable once built: every field is final and assigned once in the constructor, and because the
 * constructor is private an instance can only come from bind, directly or through inflate.
 */
public final class MessageInboxBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, and it is the same object as
   * inboxBody.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as a descendant of the root by id, so unlike inboxBody it must exist below the root for
   * bind to succeed.
   */
  @NonNull
  public final RelativeLayout InboxCorp;

  @NonNull
  public final RelativeLayout InboxFooter;

  @NonNull
  public final TextView InboxSenderName;

  @NonNull
  public final TextView InboxSubjectDate;

  @NonNull
  public final TextView InboxSubjectTime;

  @NonNull
  public final TextView center;

  /**
   * Typed as CustomEditText; bind's assignment casts whatever view carries this id, so the layout
   * must declare that class or a subclass or the cast throws ClassCastException.
   */
  @NonNull
  public final CustomEditText etxtMessageResponse;

  /**
   * Not looked up by id: bind assigns the root view itself here, so inboxBody and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout inboxBody;

  @NonNull
  public final RelativeLayout mainSubjectSection;

  @NonNull
  public final RelativeLayout messageBodySection;

  @NonNull
  public final TextView messageButtonBackLine;

  @NonNull
  public final CustomButton messageButtonDone;

  @NonNull
  public final CustomButton messageButtonReply;

  @NonNull
  public final ImageButton messageInboxButtonBack;

  @NonNull
  public final RelativeLayout messagePhotoPanel;

  @NonNull
  public final TextView messagePhotoPanelRightLine;

  @NonNull
  public final TextView messagePhotoPanelTopLine;

  @NonNull
  public final RelativeLayout messageReplySection;

  @NonNull
  public final CustomTextView messageTextButtonBack;

  @NonNull
  public final CustomTextView messageTicketDate;

  @NonNull
  public final CustomTextView messageTicketSenderName;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageButton photoImageButton;

  @NonNull
  public final ImageView replyMessageImageView;

  @NonNull
  public final TextView replyTitle;

  @NonNull
  public final CustomTextView txtMessageBody;

  @NonNull
  public final CustomTextView txtMessageSubject;

  /**
   * Takes the root first and then each view in the same order as the public fields; bind passes
   * them positionally, so adding or reordering a parameter must be mirrored in the call at the end
   * of bind.
   */
  private MessageInboxBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout InboxCorp,
      @NonNull RelativeLayout InboxFooter, @NonNull TextView InboxSenderName,
      @NonNull TextView InboxSubjectDate, @NonNull TextView InboxSubjectTime,
      @NonNull TextView center, @NonNull CustomEditText etxtMessageResponse,
      @NonNull RelativeLayout inboxBody, @NonNull RelativeLayout mainSubjectSection,
      @NonNull RelativeLayout messageBodySection, @NonNull TextView messageButtonBackLine,
      @NonNull CustomButton messageButtonDone, @NonNull CustomButton messageButtonReply,
      @NonNull ImageButton messageInboxButtonBack, @NonNull RelativeLayout messagePhotoPanel,
      @NonNull TextView messagePhotoPanelRightLine, @NonNull TextView messagePhotoPanelTopLine,
      @NonNull RelativeLayout messageReplySection, @NonNull CustomTextView messageTextButtonBack,
      @NonNull CustomTextView messageTicketDate, @NonNull CustomTextView messageTicketSenderName,
      @NonNull TextView messageTitle, @NonNull ImageButton photoImageButton,
      @NonNull ImageView replyMessageImageView, @NonNull TextView replyTitle,
      @NonNull CustomTextView txtMessageBody, @NonNull CustomTextView txtMessageSubject) {
    this.rootView = rootView;
    this.InboxCorp = InboxCorp;
    this.InboxFooter = InboxFooter;
    this.InboxSenderName = InboxSenderName;
    this.InboxSubjectDate = InboxSubjectDate;
    this.InboxSubjectTime = InboxSubjectTime;
    this.center = center;
    this.etxtMessageResponse = etxtMessageResponse;
    this.inboxBody = inboxBody;
    this.mainSubjectSection = mainSubjectSection;
    this.messageBodySection = messageBodySection;
    this.messageButtonBackLine = messageButtonBackLine;
    this.messageButtonDone = messageButtonDone;
    this.messageButtonReply = messageButtonReply;
    this.messageInboxButtonBack = messageInboxButtonBack;
    this.messagePhotoPanel = messagePhotoPanel;
    this.messagePhotoPanelRightLine = messagePhotoPanelRightLine;
    this.messagePhotoPanelTopLine = messagePhotoPanelTopLine;
    this.messageReplySection = messageReplySection;
    this.messageTextButtonBack = messageTextButtonBack;
    this.messageTicketDate = messageTicketDate;
    this.messageTicketSenderName = messageTicketSenderName;
    this.messageTitle = messageTitle;
    this.photoImageButton = photoImageButton;
    this.replyMessageImageView = replyMessageImageView;
    this.replyTitle = replyTitle;
    this.txtMessageBody = txtMessageBody;
    this.txtMessageSubject = txtMessageSubject;
  }

  /**
   * Returns the view bind received, which for inflate is the freshly inflated layout root rather
   * than any parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant: with no parent the inflater cannot derive layout params from one, and
   * nothing gets attached.
   */
  @NonNull
  public static MessageInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build matching layout params, but attachment during
    // inflation is always refused, so the returned root is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.message_inbox, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the views are already in the parent's hierarchy when
    // the lookups happen.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and which contains every required id; how the
   * tree was inflated does not matter.
   */
  @NonNull
  public static MessageInboxBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, and the code after the block reports it.
    int id;
    // Labeled block used as a single exit: any failed lookup breaks out to the shared error path,
    // while full success returns from inside, so falling past the block only happens when a view
    // is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if several views are
      // missing only the first one in this sequence is reported.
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
      TextView InboxSenderName = ViewBindings.findChildViewById(rootView, id);
      if (InboxSenderName == null) {
        break missingId;
      }

      id = R.id.InboxSubjectDate;
      TextView InboxSubjectDate = ViewBindings.findChildViewById(rootView, id);
      if (InboxSubjectDate == null) {
        break missingId;
      }

      id = R.id.InboxSubjectTime;
      TextView InboxSubjectTime = ViewBindings.findChildViewById(rootView, id);
      if (InboxSubjectTime == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.etxtMessageResponse;
      CustomEditText etxtMessageResponse = ViewBindings.findChildViewById(rootView, id);
      if (etxtMessageResponse == null) {
        break missingId;
      }

      // The root itself is used as inboxBody, with no lookup and no null check; the cast throws
      // ClassCastException if the root is some other type.
      RelativeLayout inboxBody = (RelativeLayout) rootView;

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

      id = R.id.messageButtonDone;
      CustomButton messageButtonDone = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonDone == null) {
        break missingId;
      }

      id = R.id.messageButtonReply;
      CustomButton messageButtonReply = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonReply == null) {
        break missingId;
      }

      id = R.id.messageInboxButtonBack;
      ImageButton messageInboxButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (messageInboxButtonBack == null) {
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

      id = R.id.messageReplySection;
      RelativeLayout messageReplySection = ViewBindings.findChildViewById(rootView, id);
      if (messageReplySection == null) {
        break missingId;
      }

      id = R.id.messageTextButtonBack;
      CustomTextView messageTextButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (messageTextButtonBack == null) {
        break missingId;
      }

      id = R.id.messageTicketDate;
      CustomTextView messageTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (messageTicketDate == null) {
        break missingId;
      }

      id = R.id.messageTicketSenderName;
      CustomTextView messageTicketSenderName = ViewBindings.findChildViewById(rootView, id);
      if (messageTicketSenderName == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.photoImageButton;
      ImageButton photoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (photoImageButton == null) {
        break missingId;
      }

      id = R.id.replyMessageImageView;
      ImageView replyMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageImageView == null) {
        break missingId;
      }

      id = R.id.replyTitle;
      TextView replyTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyTitle == null) {
        break missingId;
      }

      id = R.id.txtMessageBody;
      CustomTextView txtMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageBody == null) {
        break missingId;
      }

      id = R.id.txtMessageSubject;
      CustomTextView txtMessageSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageSubject == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast again here for the
      // private rootView field.
      return new MessageInboxBinding((RelativeLayout) rootView, InboxCorp, InboxFooter,
          InboxSenderName, InboxSubjectDate, InboxSubjectTime, center, etxtMessageResponse,
          inboxBody, mainSubjectSection, messageBodySection, messageButtonBackLine,
          messageButtonDone, messageButtonReply, messageInboxButtonBack, messagePhotoPanel,
          messagePhotoPanelRightLine, messagePhotoPanelTopLine, messageReplySection,
          messageTextButtonBack, messageTicketDate, messageTicketSenderName, messageTitle,
          photoImageButton, replyMessageImageView, replyTitle, txtMessageBody, txtMessageSubject);
    }
    // getResourceName gives the full name of the failed id in the form package:type/entry; for
    // example, a layout without txtMessageSubject passes all earlier lookups and fails here with
    // that entry named.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException means bind never returns a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
