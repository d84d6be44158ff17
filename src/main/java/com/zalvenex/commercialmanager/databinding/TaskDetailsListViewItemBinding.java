/*
 * Binds one row of the task_details_list_view_item layout, giving typed access to its
 * addChipcodeButton, btnTakePhoto and text views. inflate builds the row from
 * R.layout.task_details_list_view_item and calls bind, and bind can also wrap a row view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and throws with the first
 * missing id. Otherwise it passes the found views to the private constructor.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

/**
 * Holds only final references, each set once in the constructor.
 */
public final class TaskDetailsListViewItemBinding implements ViewBinding {
  /**
   * Same object as rlBody, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addChipcodeButton;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final TextView centerVertical;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final CustomTextView tvFillLevel;

  @NonNull
  public final TextView tvSafetyInspection;

  @NonNull
  public final CustomTextView txtBinWasteTypes;

  @NonNull
  public final CustomTextView txtChipCode;

  /**
   * Called only by bind, with views it has already checked.
   */
  private TaskDetailsListViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addChipcodeButton, @NonNull ImageButton btnTakePhoto,
      @NonNull TextView centerVertical, @NonNull RelativeLayout rlBody,
      @NonNull CustomTextView tvFillLevel, @NonNull TextView tvSafetyInspection,
      @NonNull CustomTextView txtBinWasteTypes, @NonNull CustomTextView txtChipCode) {
    this.rootView = rootView;
    this.addChipcodeButton = addChipcodeButton;
    this.btnTakePhoto = btnTakePhoto;
    this.centerVertical = centerVertical;
    this.rlBody = rlBody;
    this.tvFillLevel = tvFillLevel;
    this.tvSafetyInspection = tvSafetyInspection;
    this.txtBinWasteTypes = txtBinWasteTypes;
    this.txtChipCode = txtChipCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Attaching, if requested, happens through addView, so the
    // returned root is the row itself.
    View root = inflater.inflate(R.layout.task_details_list_view_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order written. When centerVertical and txtChipCode are both
   * absent, the message names center_vertical.
   */
  @NonNull
  public static TaskDetailsListViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addChipcodeButton;
      Button addChipcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (addChipcodeButton == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The field is centerVertical but the resource id is center_vertical, and the id form is
      // what appears in the exception.
      id = R.id.center_vertical;
      TextView centerVertical = ViewBindings.findChildViewById(rootView, id);
      if (centerVertical == null) {
        break missingId;
      }

      // rlBody is the root cast, not a searched child, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rlBody = (RelativeLayout) rootView;

      id = R.id.tv_fill_level;
      CustomTextView tvFillLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFillLevel == null) {
        break missingId;
      }

      id = R.id.tv_safetyInspection;
      TextView tvSafetyInspection = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyInspection == null) {
        break missingId;
      }

      id = R.id.txtBinWasteTypes;
      CustomTextView txtBinWasteTypes = ViewBindings.findChildViewById(rootView, id);
      if (txtBinWasteTypes == null) {
        break missingId;
      }

      id = R.id.txtChipCode;
      CustomTextView txtChipCode = ViewBindings.findChildViewById(rootView, id);
      if (txtChipCode == null) {
        break missingId;
      }

      return new TaskDetailsListViewItemBinding((RelativeLayout) rootView, addChipcodeButton,
          btnTakePhoto, centerVertical, rlBody, tvFillLevel, tvSafetyInspection, txtBinWasteTypes,
          txtChipCode);
    }
    // id is the lookup that failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
