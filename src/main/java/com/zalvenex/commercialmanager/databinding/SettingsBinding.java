/*
 * Binds the settings layout: setting rows, a radio group and two radio buttons for the beacon
 * control range mode, admin and version rows, and a scroll view. inflate creates the view tree and
 * passes it to bind, which resolves fifteen child views by id one after another and takes the root
 * itself as settingsBody. Each lookup leaves the block on null, so views are checked in the order
 * written and only the first absent id is reported in the NullPointerException. The resulting
 * object does not change; callers read its public final fields and getRoot.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

public final class SettingsBinding implements ViewBinding {
  /**
   * Same instance as settingsBody, since both come from the single rootView argument of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbBeaconControlRangeModeOff;

  @NonNull
  public final RadioButton rbBeaconControlRangeModeOn;

  @NonNull
  public final RadioGroup rgBeaconControlRangeMode;

  @NonNull
  public final RelativeLayout rlAdminSettings;

  @NonNull
  public final RelativeLayout rlBeaconControlRangeMode;

  @NonNull
  public final RelativeLayout rlBeaconControlRangeModeItem;

  @NonNull
  public final RelativeLayout rlVersionNumber;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout settingsBody;

  @NonNull
  public final CustomTextView tvAdminSettingsSummary;

  @NonNull
  public final CustomTextView tvAdminSettingsTitle;

  /**
   * Typed as a plain TextView; the generic lookup is cast to whatever type the receiving variable
   * has, so the view at this id must match that type or bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvBeaconControlRangeModeLine;

  @NonNull
  public final CustomTextView tvBeaconControlRangeModeSummary;

  @NonNull
  public final CustomTextView tvBeaconControlRangeModeTitle;

  @NonNull
  public final CustomTextView tvVersionNumberItemSummary;

  @NonNull
  public final CustomTextView tvVersionNumberItemTitle;

  /**
   * Arguments arrive in the order the fields are declared, so adding a view means editing the
   * field list, this signature, the assignments and the call at the end of bind together.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbBeaconControlRangeModeOff,
      @NonNull RadioButton rbBeaconControlRangeModeOn,
      @NonNull RadioGroup rgBeaconControlRangeMode, @NonNull RelativeLayout rlAdminSettings,
      @NonNull RelativeLayout rlBeaconControlRangeMode,
      @NonNull RelativeLayout rlBeaconControlRangeModeItem,
      @NonNull RelativeLayout rlVersionNumber, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout settingsBody, @NonNull CustomTextView tvAdminSettingsSummary,
      @NonNull CustomTextView tvAdminSettingsTitle,
      @NonNull TextView tvBeaconControlRangeModeLine,
      @NonNull CustomTextView tvBeaconControlRangeModeSummary,
      @NonNull CustomTextView tvBeaconControlRangeModeTitle,
      @NonNull CustomTextView tvVersionNumberItemSummary,
      @NonNull CustomTextView tvVersionNumberItemTitle) {
    this.rootView = rootView;
    this.rbBeaconControlRangeModeOff = rbBeaconControlRangeModeOff;
    this.rbBeaconControlRangeModeOn = rbBeaconControlRangeModeOn;
    this.rgBeaconControlRangeMode = rgBeaconControlRangeMode;
    this.rlAdminSettings = rlAdminSettings;
    this.rlBeaconControlRangeMode = rlBeaconControlRangeMode;
    this.rlBeaconControlRangeModeItem = rlBeaconControlRangeModeItem;
    this.rlVersionNumber = rlVersionNumber;
    this.scrollView = scrollView;
    this.settingsBody = settingsBody;
    this.tvAdminSettingsSummary = tvAdminSettingsSummary;
    this.tvAdminSettingsTitle = tvAdminSettingsTitle;
    this.tvBeaconControlRangeModeLine = tvBeaconControlRangeModeLine;
    this.tvBeaconControlRangeModeSummary = tvBeaconControlRangeModeSummary;
    this.tvBeaconControlRangeModeTitle = tvBeaconControlRangeModeTitle;
    this.tvVersionNumberItemSummary = tvVersionNumberItemSummary;
    this.tvVersionNumberItemTitle = tvVersionNumberItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding afterwards keeps the layout root as the return value;
   * with true here and a null parent, addView throws.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on an already-inflated view, as long as its root is a RelativeLayout and all
   * fifteen ids are present beneath it.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is written before every lookup so that, on a break, it still names the view just
      // tried; for example, if both radio buttons are found but rg_beacon_control_range_mode is
      // not, the error names that radio group id and the twelve later lookups are skipped.
      id = R.id.rb_beacon_control_range_mode_off;
      RadioButton rbBeaconControlRangeModeOff = ViewBindings.findChildViewById(rootView, id);
      if (rbBeaconControlRangeModeOff == null) {
        break missingId;
      }

      id = R.id.rb_beacon_control_range_mode_on;
      RadioButton rbBeaconControlRangeModeOn = ViewBindings.findChildViewById(rootView, id);
      if (rbBeaconControlRangeModeOn == null) {
        break missingId;
      }

      id = R.id.rg_beacon_control_range_mode;
      RadioGroup rgBeaconControlRangeMode = ViewBindings.findChildViewById(rootView, id);
      if (rgBeaconControlRangeMode == null) {
        break missingId;
      }

      id = R.id.rl_admin_settings;
      RelativeLayout rlAdminSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlAdminSettings == null) {
        break missingId;
      }

      id = R.id.rl_beacon_control_range_mode;
      RelativeLayout rlBeaconControlRangeMode = ViewBindings.findChildViewById(rootView, id);
      if (rlBeaconControlRangeMode == null) {
        break missingId;
      }

      id = R.id.rl_beacon_control_range_mode_item;
      RelativeLayout rlBeaconControlRangeModeItem = ViewBindings.findChildViewById(rootView, id);
      if (rlBeaconControlRangeModeItem == null) {
        break missingId;
      }

      id = R.id.rl_version_number;
      RelativeLayout rlVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionNumber == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup and no change to id: the root becomes settingsBody directly, and no break
      // follows before id is reassigned, so the R.id.scrollView still held in id is never reported
      // from here.
      RelativeLayout settingsBody = (RelativeLayout) rootView;

      id = R.id.tv_admin_settings_summary;
      CustomTextView tvAdminSettingsSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminSettingsSummary == null) {
        break missingId;
      }

      id = R.id.tv_admin_settings_title;
      CustomTextView tvAdminSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_beacon_control_range_mode_line;
      TextView tvBeaconControlRangeModeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBeaconControlRangeModeLine == null) {
        break missingId;
      }

      id = R.id.tv_beacon_control_range_mode_summary;
      CustomTextView tvBeaconControlRangeModeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvBeaconControlRangeModeSummary == null) {
        break missingId;
      }

      id = R.id.tv_beacon_control_range_mode_title;
      CustomTextView tvBeaconControlRangeModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeaconControlRangeModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_number_item_summary;
      CustomTextView tvVersionNumberItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumberItemSummary == null) {
        break missingId;
      }

      id = R.id.tv_version_number_item_title;
      CustomTextView tvVersionNumberItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumberItemTitle == null) {
        break missingId;
      }

      // All fifteen looked-up views plus the root go to the constructor; the root is passed twice,
      // once as rootView and once as settingsBody.
      return new SettingsBinding((RelativeLayout) rootView, rbBeaconControlRangeModeOff,
          rbBeaconControlRangeModeOn, rgBeaconControlRangeMode, rlAdminSettings,
          rlBeaconControlRangeMode, rlBeaconControlRangeModeItem, rlVersionNumber, scrollView,
          settingsBody, tvAdminSettingsSummary, tvAdminSettingsTitle,
          tvBeaconControlRangeModeLine, tvBeaconControlRangeModeSummary,
          tvBeaconControlRangeModeTitle, tvVersionNumberItemSummary, tvVersionNumberItemTitle);
    }
    // Reached only through a break; the exception type is NullPointerException even though the
    // cause is an absent view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
