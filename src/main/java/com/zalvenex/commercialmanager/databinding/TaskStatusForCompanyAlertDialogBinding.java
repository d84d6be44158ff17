/*
 * Binds the task_status_for_company_alert_dialog layout, exposing its footer buttons, spinner,
 * checkbox, image and title views as typed fields. inflate creates the tree from
 * R.layout.task_status_for_company_alert_dialog and passes its root to bind, or bind wraps a tree
 * built elsewhere. bind fetches each required child by id in a set order and throws on the first
 * absent one. When all are present it hands them to the private constructor, and the resulting
 * object only returns these references.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

/**
 * Every field is final and assigned once.
 */
public final class TaskStatusForCompanyAlertDialogBinding implements ViewBinding {
  /**
   * Same object as taskCustomDialog, because both take the cast root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout footerArea;

  @NonNull
  public final CustomButton footerButtonCancel;

  @NonNull
  public final CustomButton footerButtonOk;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final RelativeLayout rlTaskStatus;

  @NonNull
  public final Spinner spCustomerProblems;

  /**
   * Holds the root itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout taskCustomDialog;

  @NonNull
  public final CheckBox taskStatus0;

  @NonNull
  public final CustomTextView taskStatusTitleChange;

  @NonNull
  public final CustomTextView taskTitle;

  @NonNull
  public final RelativeLayout taskTitleArea;

  /**
   * Only bind creates instances, after each required view has been found.
   */
  private TaskStatusForCompanyAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerArea, @NonNull CustomButton footerButtonCancel,
      @NonNull CustomButton footerButtonOk, @NonNull ImageView imageViewDrop,
      @NonNull RelativeLayout rlTaskStatus, @NonNull Spinner spCustomerProblems,
      @NonNull RelativeLayout taskCustomDialog, @NonNull CheckBox taskStatus0,
      @NonNull CustomTextView taskStatusTitleChange, @NonNull CustomTextView taskTitle,
      @NonNull RelativeLayout taskTitleArea) {
    this.rootView = rootView;
    this.footerArea = footerArea;
    this.footerButtonCancel = footerButtonCancel;
    this.footerButtonOk = footerButtonOk;
    this.imageViewDrop = imageViewDrop;
    this.rlTaskStatus = rlTaskStatus;
    this.spCustomerProblems = spCustomerProblems;
    this.taskCustomDialog = taskCustomDialog;
    this.taskStatus0 = taskStatus0;
    this.taskStatusTitleChange = taskStatusTitleChange;
    this.taskTitle = taskTitle;
    this.taskTitleArea = taskTitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static TaskStatusForCompanyAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskStatusForCompanyAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but is not allowed to attach, so root is the
    // layout's own root view.
    View root = inflater.inflate(R.layout.task_status_for_company_alert_dialog, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a failed bind leaves the root added to parent.
    return bind(root);
  }

  /**
   * The first absent view in lookup order is the one reported. For example, if imageViewDrop and
   * taskTitle are both missing, the message names imageViewDrop.
   */
  @NonNull
  public static TaskStatusForCompanyAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.footerArea;
      RelativeLayout footerArea = ViewBindings.findChildViewById(rootView, id);
      if (footerArea == null) {
        break missingId;
      }

      id = R.id.footerButtonCancel;
      CustomButton footerButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonCancel == null) {
        break missingId;
      }

      id = R.id.footerButtonOk;
      CustomButton footerButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonOk == null) {
        break missingId;
      }

      id = R.id.imageViewDrop;
      ImageView imageViewDrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrop == null) {
        break missingId;
      }

      // Some ids use underscores (rl_task_status, sp_customer_problems) while the fields are
      // camelCase, and the id form is what the error shows.
      id = R.id.rl_task_status;
      RelativeLayout rlTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskStatus == null) {
        break missingId;
      }

      id = R.id.sp_customer_problems;
      Spinner spCustomerProblems = ViewBindings.findChildViewById(rootView, id);
      if (spCustomerProblems == null) {
        break missingId;
      }

      // Cast instead of looked up. A root that is not a RelativeLayout throws ClassCastException
      // here, before the remaining views are checked.
      RelativeLayout taskCustomDialog = (RelativeLayout) rootView;

      id = R.id.taskStatus0;
      CheckBox taskStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus0 == null) {
        break missingId;
      }

      id = R.id.taskStatusTitleChange;
      CustomTextView taskStatusTitleChange = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusTitleChange == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      CustomTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskTitleArea;
      RelativeLayout taskTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleArea == null) {
        break missingId;
      }

      return new TaskStatusForCompanyAlertDialogBinding((RelativeLayout) rootView, footerArea,
          footerButtonCancel, footerButtonOk, imageViewDrop, rlTaskStatus, spCustomerProblems,
          taskCustomDialog, taskStatus0, taskStatusTitleChange, taskTitle, taskTitleArea);
    }
    // id keeps the value from the failed lookup, and getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
