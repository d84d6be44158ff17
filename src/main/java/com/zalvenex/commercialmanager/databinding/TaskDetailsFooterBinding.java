/*
 * Binds the task_details_footer layout, exposing its buttons, panels and name text views as typed
 * fields. inflate builds the view tree from R.layout.task_details_footer and hands its root to
 * bind, and bind can also be called on a tree that is already inflated. bind resolves each
 * required child by id in a fixed order and throws naming the first absent id. Otherwise it passes
 * every reference to the private constructor, after which the object only returns them.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

/**
 * All fields are final and are filled once, from views that bind has found.
 */
public final class TaskDetailsFooterBinding implements ViewBinding {
  /**
   * Same object as mainBody, because both come from the cast root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAddBin;

  @NonNull
  public final CustomButton btnJobDone;

  @NonNull
  public final ImageButton btnMessages;

  @NonNull
  public final ImageButton btnPhoto;

  @NonNull
  public final ImageButton btnTakeSignature;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final TextView center;

  @NonNull
  public final RelativeLayout footer;

  /**
   * Holds the root itself rather than a child looked up by id.
   */
  @NonNull
  public final RelativeLayout mainBody;

  @NonNull
  public final CustomTextView name1;

  @NonNull
  public final CustomTextView name2;

  @NonNull
  public final CustomTextView name3;

  @NonNull
  public final CustomTextView name4;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TaskDetailsFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddBin, @NonNull CustomButton btnJobDone,
      @NonNull ImageButton btnMessages, @NonNull ImageButton btnPhoto,
      @NonNull ImageButton btnTakeSignature, @NonNull RelativeLayout buttonPanel,
      @NonNull TextView center, @NonNull RelativeLayout footer, @NonNull RelativeLayout mainBody,
      @NonNull CustomTextView name1, @NonNull CustomTextView name2, @NonNull CustomTextView name3,
      @NonNull CustomTextView name4) {
    this.rootView = rootView;
    this.btnAddBin = btnAddBin;
    this.btnJobDone = btnJobDone;
    this.btnMessages = btnMessages;
    this.btnPhoto = btnPhoto;
    this.btnTakeSignature = btnTakeSignature;
    this.buttonPanel = buttonPanel;
    this.center = center;
    this.footer = footer;
    this.mainBody = mainBody;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static TaskDetailsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The inflater is told not to attach, so root is the
    // layout's own root view.
    View root = inflater.inflate(R.layout.task_details_footer, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Root is already in parent before bind runs, so a bind failure leaves it attached.
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. With footer and name2 both absent, the exception
   * names footer, because it is checked first.
   */
  @NonNull
  public static TaskDetailsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddBin;
      ImageButton btnAddBin = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBin == null) {
        break missingId;
      }

      id = R.id.btnJobDone;
      CustomButton btnJobDone = ViewBindings.findChildViewById(rootView, id);
      if (btnJobDone == null) {
        break missingId;
      }

      id = R.id.btnMessages;
      ImageButton btnMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      ImageButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnTakeSignature;
      ImageButton btnTakeSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeSignature == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      RelativeLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast, not found by id, so a root of any other class throws ClassCastException
      // at this point.
      RelativeLayout mainBody = (RelativeLayout) rootView;

      id = R.id.name1;
      CustomTextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      CustomTextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      CustomTextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.name4;
      CustomTextView name4 = ViewBindings.findChildViewById(rootView, id);
      if (name4 == null) {
        break missingId;
      }

      // Every required view was found, so no field is left null.
      return new TaskDetailsFooterBinding((RelativeLayout) rootView, btnAddBin, btnJobDone,
          btnMessages, btnPhoto, btnTakeSignature, buttonPanel, center, footer, mainBody, name1,
          name2, name3, name4);
    }
    // id holds the value from the failed lookup, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view when bind runs, rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
