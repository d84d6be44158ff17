/*
 * Binds the bin details screen layout, exposing its footer buttons, list view, header containers
 * and label and value text views as public final fields. The inflate overloads inflate
 * R.layout.activity_base_bin_details and forward the root to bind, which resolves eleven children
 * by id and uses the root itself as rlBackground. Each lookup that returns null ends bind with a
 * NullPointerException naming that id, so a constructed binding always has all twelve view fields
 * set.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;

public final class ActivityBaseBinDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlBackground, since bind passes the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button footerButtonCancel;

  @NonNull
  public final Button footerButtonOk;

  @NonNull
  public final ListView lvSafetyInspection;

  /**
   * Filled with the root view itself rather than found by id, so it is always present whenever
   * bind gets past its lookups.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlBinLevelHeader;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvBinTypeName;

  @NonNull
  public final TextView tvBinTypeValue;

  @NonNull
  public final TextView tvBusinessNameValue;

  @NonNull
  public final TextView tvRfidNumberName;

  @NonNull
  public final TextView tvRfidNumberValue;

  /**
   * Private so that bind, which checks each view first, is the only caller.
   */
  private ActivityBaseBinDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button footerButtonCancel, @NonNull Button footerButtonOk,
      @NonNull ListView lvSafetyInspection, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlBinLevelHeader, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvBinTypeName,
      @NonNull TextView tvBinTypeValue, @NonNull TextView tvBusinessNameValue,
      @NonNull TextView tvRfidNumberName, @NonNull TextView tvRfidNumberValue) {
    this.rootView = rootView;
    this.footerButtonCancel = footerButtonCancel;
    this.footerButtonOk = footerButtonOk;
    this.lvSafetyInspection = lvSafetyInspection;
    this.rlBackground = rlBackground;
    this.rlBinLevelHeader = rlBinLevelHeader;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.tvBinTypeName = tvBinTypeName;
    this.tvBinTypeValue = tvBinTypeValue;
    this.tvBusinessNameValue = tvBusinessNameValue;
    this.tvRfidNumberName = tvRfidNumberName;
    this.tvRfidNumberValue = tvRfidNumberValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate; the caller attaches the returned root where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches the root itself; the parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_base_bin_details, parent, false);
    if (attachToParent) {
      // addView is called on parent without a null check, so attachToParent set to true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, which decides which id is reported when
      // more than one is missing.
      id = R.id.footerButtonCancel;
      // findChildViewById returns null when no descendant has the id; a view of the wrong class
      // fails with a ClassCastException instead.
      Button footerButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonCancel == null) {
        break missingId;
      }

      id = R.id.footerButtonOk;
      Button footerButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonOk == null) {
        break missingId;
      }

      id = R.id.lv_safety_inspection;
      ListView lvSafetyInspection = ViewBindings.findChildViewById(rootView, id);
      if (lvSafetyInspection == null) {
        break missingId;
      }

      // The root is assigned directly, with no lookup and no change to id, so a missing-view error
      // can never name this field.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.rl_bin_level_header;
      RelativeLayout rlBinLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlBinLevelHeader == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_bin_type_name;
      TextView tvBinTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBinTypeName == null) {
        break missingId;
      }

      id = R.id.tv_bin_type_value;
      TextView tvBinTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBinTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_business_name_value;
      TextView tvBusinessNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessNameValue == null) {
        break missingId;
      }

      id = R.id.tv_rfid_number_name;
      TextView tvRfidNumberName = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidNumberName == null) {
        break missingId;
      }

      id = R.id.tv_rfid_number_value;
      TextView tvRfidNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidNumberValue == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast to RelativeLayout here, so
      // a root of another type fails with a ClassCastException.
      return new ActivityBaseBinDetailsBinding((RelativeLayout) rootView, footerButtonCancel,
          footerButtonOk, lvSafetyInspection, rlBackground, rlBinLevelHeader, rlFooter, rlHeader,
          tvBinTypeName, tvBinTypeValue, tvBusinessNameValue, tvRfidNumberName, tvRfidNumberValue);
    }
    // For example, if tv_bin_type_value is absent, id still holds R.id.tv_bin_type_value, and the
    // message ends with a resource name ending in id/tv_bin_type_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
