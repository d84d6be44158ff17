/*
 * Gives typed, named access to the views of the activity_bin_details layout, so callers use fields
 * instead of looking each view up by id. Callers get an instance from inflate, which builds the
 * layout and hands its root to bind, or from bind directly on a hierarchy that already exists.
 * bind resolves every id in a fixed order and either returns a fully populated object or throws,
 * so no field of a returned instance is null. The root view must be a RelativeLayout, and getRoot
 * returns it.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
 * Each instance is tied to one view hierarchy, and all fields are final. If the layout is inflated
 * again, it needs a new binding from inflate or bind.
 */
public final class ActivityBinDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the view it receives to RelativeLayout
   * before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * binStatus and binStatus0 are separate ids, R.id.binStatus and R.id.binStatus0, holding
   * different widget types: a CustomTextView and a CheckBox.
   */
  @NonNull
  public final CustomTextView binStatus;

  @NonNull
  public final CheckBox binStatus0;

  @NonNull
  public final CustomTextView binTitle;

  @NonNull
  public final RelativeLayout binTitleArea;

  /**
   * These button fields come from snake_case ids, for example R.id.bt_bin_volume into btBinVolume.
   * btRepeatWeighing is declared as CustomButton while the other three are plain Button.
   */
  @NonNull
  public final Button btBinVolume;

  @NonNull
  public final Button btBinWeighing;

  @NonNull
  public final CustomButton btRepeatWeighing;

  @NonNull
  public final Button btSafetyInspection;

  /**
   * The three weight inputs are typed as the project's CustomEditText, so callers get that type
   * directly without a cast.
   */
  @NonNull
  public final CustomEditText etBinNetWeight;

  @NonNull
  public final CustomEditText etBinTareWeight;

  @NonNull
  public final CustomEditText etBinWeight;

  /**
   * The footer buttons use camelCase ids that are spelled the same as the field names,
   * R.id.footerButtonCancel and R.id.footerButtonOk.
   */
  @NonNull
  public final Button footerButtonCancel;

  @NonNull
  public final Button footerButtonOk;

  @NonNull
  public final FrameLayout frLayout;

  @NonNull
  public final FrameLayout frWeightLayout;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final ImageView imgBinLevel;

  @NonNull
  public final RelativeLayout rlBinAdditionalWeight;

  @NonNull
  public final RelativeLayout rlBinHeader;

  @NonNull
  public final RelativeLayout rlBinLevel;

  @NonNull
  public final RelativeLayout rlBinLevelHeader;

  /**
   * rlBinStatus comes from R.id.rl_binStatus and rlBinStatus1 from R.id.rl_bin_status. Both ids
   * convert to rlBinStatus in camelCase, so the second field has a 1 appended, and the two must
   * not be swapped.
   */
  @NonNull
  public final RelativeLayout rlBinStatus;

  @NonNull
  public final RelativeLayout rlBinStatus1;

  @NonNull
  public final RelativeLayout rlBinWeight;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Same pairing as the bin status layouts: rlTaskStatus is R.id.rl_taskStatus and rlTaskStatus1
   * is R.id.rl_task_status.
   */
  @NonNull
  public final RelativeLayout rlTaskStatus;

  @NonNull
  public final RelativeLayout rlTaskStatus1;

  @NonNull
  public final RelativeLayout rlWeighing;

  @NonNull
  public final ScrollView scroll;

  /**
   * Both spinners are handed over as the layout defines them; no adapter or listener is set in
   * this class, so the caller configures them.
   */
  @NonNull
  public final Spinner spBinLevel;

  @NonNull
  public final Spinner spCustomerProblems;

  @NonNull
  public final CheckBox taskStatus0;

  @NonNull
  public final CustomTextView taskStatusTitleChange;

  @NonNull
  public final CustomTextView taskTitle;

  @NonNull
  public final RelativeLayout taskTitleArea;

  @NonNull
  public final CustomTextView tvBinLevel;

  /**
   * Plain TextView fields sit beside CustomTextView ones. Each declared type must match the widget
   * in the layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView tvBinTypeName;

  @NonNull
  public final TextView tvBinTypeValue;

  @NonNull
  public final TextView tvBusinessNameValue;

  @NonNull
  public final CustomTextView tvGrossWeight;

  @NonNull
  public final CustomTextView tvNatWeight;

  @NonNull
  public final TextView tvRfidNumberName;

  @NonNull
  public final TextView tvRfidNumberValue;

  @NonNull
  public final CustomTextView tvTareWeight;

  /**
   * Private, so instances come only from bind, which passes every view after checking it is
   * non-null. Many parameters share a type, so two swapped arguments would still compile but bind
   * the wrong views; the order must match the call at the end of bind.
   */
  private ActivityBinDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView binStatus, @NonNull CheckBox binStatus0,
      @NonNull CustomTextView binTitle, @NonNull RelativeLayout binTitleArea,
      @NonNull Button btBinVolume, @NonNull Button btBinWeighing,
      @NonNull CustomButton btRepeatWeighing, @NonNull Button btSafetyInspection,
      @NonNull CustomEditText etBinNetWeight, @NonNull CustomEditText etBinTareWeight,
      @NonNull CustomEditText etBinWeight, @NonNull Button footerButtonCancel,
      @NonNull Button footerButtonOk, @NonNull FrameLayout frLayout,
      @NonNull FrameLayout frWeightLayout, @NonNull ImageView imageViewDrop,
      @NonNull ImageView imgBinLevel, @NonNull RelativeLayout rlBinAdditionalWeight,
      @NonNull RelativeLayout rlBinHeader, @NonNull RelativeLayout rlBinLevel,
      @NonNull RelativeLayout rlBinLevelHeader, @NonNull RelativeLayout rlBinStatus,
      @NonNull RelativeLayout rlBinStatus1, @NonNull RelativeLayout rlBinWeight,
      @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTaskStatus,
      @NonNull RelativeLayout rlTaskStatus1, @NonNull RelativeLayout rlWeighing,
      @NonNull ScrollView scroll, @NonNull Spinner spBinLevel,
      @NonNull Spinner spCustomerProblems, @NonNull CheckBox taskStatus0,
      @NonNull CustomTextView taskStatusTitleChange, @NonNull CustomTextView taskTitle,
      @NonNull RelativeLayout taskTitleArea, @NonNull CustomTextView tvBinLevel,
      @NonNull TextView tvBinTypeName, @NonNull TextView tvBinTypeValue,
      @NonNull TextView tvBusinessNameValue, @NonNull CustomTextView tvGrossWeight,
      @NonNull CustomTextView tvNatWeight, @NonNull TextView tvRfidNumberName,
      @NonNull TextView tvRfidNumberValue, @NonNull CustomTextView tvTareWeight) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.binStatus = binStatus;
    this.binStatus0 = binStatus0;
    this.binTitle = binTitle;
    this.binTitleArea = binTitleArea;
    this.btBinVolume = btBinVolume;
    this.btBinWeighing = btBinWeighing;
    this.btRepeatWeighing = btRepeatWeighing;
    this.btSafetyInspection = btSafetyInspection;
    this.etBinNetWeight = etBinNetWeight;
    this.etBinTareWeight = etBinTareWeight;
    this.etBinWeight = etBinWeight;
    this.footerButtonCancel = footerButtonCancel;
    this.footerButtonOk = footerButtonOk;
    this.frLayout = frLayout;
    this.frWeightLayout = frWeightLayout;
    this.imageViewDrop = imageViewDrop;
    this.imgBinLevel = imgBinLevel;
    this.rlBinAdditionalWeight = rlBinAdditionalWeight;
    this.rlBinHeader = rlBinHeader;
    this.rlBinLevel = rlBinLevel;
    this.rlBinLevelHeader = rlBinLevelHeader;
    this.rlBinStatus = rlBinStatus;
    this.rlBinStatus1 = rlBinStatus1;
    this.rlBinWeight = rlBinWeight;
    this.rlBody = rlBody;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.rlTaskStatus = rlTaskStatus;
    this.rlTaskStatus1 = rlTaskStatus1;
    this.rlWeighing = rlWeighing;
    this.scroll = scroll;
    this.spBinLevel = spBinLevel;
    this.spCustomerProblems = spCustomerProblems;
    this.taskStatus0 = taskStatus0;
    this.taskStatusTitleChange = taskStatusTitleChange;
    this.taskTitle = taskTitle;
    this.taskTitleArea = taskTitleArea;
    this.tvBinLevel = tvBinLevel;
    this.tvBinTypeName = tvBinTypeName;
    this.tvBinTypeValue = tvBinTypeValue;
    this.tvBusinessNameValue = tvBusinessNameValue;
    this.tvGrossWeight = tvGrossWeight;
    this.tvNatWeight = tvNatWeight;
    this.tvRfidNumberName = tvRfidNumberName;
    this.tvRfidNumberValue = tvRfidNumberValue;
    this.tvTareWeight = tvTareWeight;
  }

  /**
   * Returns the RelativeLayout given to bind, narrowing ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityBinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters for the new root
    // from.
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional, but attachToParent decides whether the new root is added to it.
   */
  @NonNull
  public static ActivityBinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies layout parameters, so
    // the inflater returns the inflated root itself rather than parent, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_bin_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any hierarchy whose top view is a RelativeLayout containing all the listed ids,
   * whether it came from inflate or from elsewhere.
   */
  @NonNull
  public static ActivityBinDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so on a break, id holds exactly the id that
    // failed, for the message below. Lookups stop at the first miss: if both binTitle and scroll
    // are absent, only R.id.binTitle is reported.
    missingId: {
      id = R.id.binStatus;
      // findChildViewById returns its result as the declared variable type. A view with this id
      // but another class fails here with ClassCastException rather than giving null.
      CustomTextView binStatus = ViewBindings.findChildViewById(rootView, id);
      if (binStatus == null) {
        break missingId;
      }

      id = R.id.binStatus0;
      CheckBox binStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (binStatus0 == null) {
        break missingId;
      }

      id = R.id.binTitle;
      CustomTextView binTitle = ViewBindings.findChildViewById(rootView, id);
      if (binTitle == null) {
        break missingId;
      }

      id = R.id.binTitleArea;
      RelativeLayout binTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (binTitleArea == null) {
        break missingId;
      }

      // From here the ids are snake_case. Renaming an id in the layout changes which R constant
      // this step needs.
      id = R.id.bt_bin_volume;
      Button btBinVolume = ViewBindings.findChildViewById(rootView, id);
      if (btBinVolume == null) {
        break missingId;
      }

      id = R.id.bt_bin_weighing;
      Button btBinWeighing = ViewBindings.findChildViewById(rootView, id);
      if (btBinWeighing == null) {
        break missingId;
      }

      id = R.id.bt_repeat_weighing;
      CustomButton btRepeatWeighing = ViewBindings.findChildViewById(rootView, id);
      if (btRepeatWeighing == null) {
        break missingId;
      }

      id = R.id.bt_safety_inspection;
      Button btSafetyInspection = ViewBindings.findChildViewById(rootView, id);
      if (btSafetyInspection == null) {
        break missingId;
      }

      id = R.id.et_bin_net_weight;
      CustomEditText etBinNetWeight = ViewBindings.findChildViewById(rootView, id);
      if (etBinNetWeight == null) {
        break missingId;
      }

      id = R.id.et_bin_tare_weight;
      CustomEditText etBinTareWeight = ViewBindings.findChildViewById(rootView, id);
      if (etBinTareWeight == null) {
        break missingId;
      }

      id = R.id.et_bin_weight;
      CustomEditText etBinWeight = ViewBindings.findChildViewById(rootView, id);
      if (etBinWeight == null) {
        break missingId;
      }

      id = R.id.footerButtonCancel;
      Button footerButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonCancel == null) {
        break missingId;
      }

      id = R.id.footerButtonOk;
      Button footerButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonOk == null) {
        break missingId;
      }

      id = R.id.fr_layout;
      FrameLayout frLayout = ViewBindings.findChildViewById(rootView, id);
      if (frLayout == null) {
        break missingId;
      }

      id = R.id.fr_weight_layout;
      FrameLayout frWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (frWeightLayout == null) {
        break missingId;
      }

      id = R.id.imageViewDrop;
      ImageView imageViewDrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrop == null) {
        break missingId;
      }

      id = R.id.img_bin_level;
      ImageView imgBinLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgBinLevel == null) {
        break missingId;
      }

      id = R.id.rl_bin_additional_weight;
      RelativeLayout rlBinAdditionalWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlBinAdditionalWeight == null) {
        break missingId;
      }

      id = R.id.rl_bin_header;
      RelativeLayout rlBinHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlBinHeader == null) {
        break missingId;
      }

      id = R.id.rl_bin_level;
      RelativeLayout rlBinLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlBinLevel == null) {
        break missingId;
      }

      id = R.id.rl_bin_level_header;
      RelativeLayout rlBinLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlBinLevelHeader == null) {
        break missingId;
      }

      // Two different ids appear here: rl_binStatus fills rlBinStatus and rl_bin_status fills
      // rlBinStatus1.
      id = R.id.rl_binStatus;
      RelativeLayout rlBinStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlBinStatus == null) {
        break missingId;
      }

      id = R.id.rl_bin_status;
      RelativeLayout rlBinStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBinStatus1 == null) {
        break missingId;
      }

      id = R.id.rl_bin_weight;
      RelativeLayout rlBinWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlBinWeight == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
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

      // As above: rl_taskStatus fills rlTaskStatus and rl_task_status fills rlTaskStatus1.
      id = R.id.rl_taskStatus;
      RelativeLayout rlTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskStatus == null) {
        break missingId;
      }

      id = R.id.rl_task_status;
      RelativeLayout rlTaskStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskStatus1 == null) {
        break missingId;
      }

      id = R.id.rl_weighing;
      RelativeLayout rlWeighing = ViewBindings.findChildViewById(rootView, id);
      if (rlWeighing == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sp_bin_level;
      Spinner spBinLevel = ViewBindings.findChildViewById(rootView, id);
      if (spBinLevel == null) {
        break missingId;
      }

      id = R.id.sp_customer_problems;
      Spinner spCustomerProblems = ViewBindings.findChildViewById(rootView, id);
      if (spCustomerProblems == null) {
        break missingId;
      }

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

      id = R.id.tv_bin_level;
      CustomTextView tvBinLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBinLevel == null) {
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

      id = R.id.tv_gross_weight;
      CustomTextView tvGrossWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossWeight == null) {
        break missingId;
      }

      id = R.id.tv_nat_weight;
      CustomTextView tvNatWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvNatWeight == null) {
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

      id = R.id.tv_tare_weight;
      CustomTextView tvTareWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTareWeight == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the root itself to be a
      // RelativeLayout; any other root type throws ClassCastException even when all the children
      // are present.
      return new ActivityBinDetailsBinding((RelativeLayout) rootView, binStatus, binStatus0,
          binTitle, binTitleArea, btBinVolume, btBinWeighing, btRepeatWeighing, btSafetyInspection,
          etBinNetWeight, etBinTareWeight, etBinWeight, footerButtonCancel, footerButtonOk,
          frLayout, frWeightLayout, imageViewDrop, imgBinLevel, rlBinAdditionalWeight, rlBinHeader,
          rlBinLevel, rlBinLevelHeader, rlBinStatus, rlBinStatus1, rlBinWeight, rlBody, rlFooter,
          rlHeader, rlTaskStatus, rlTaskStatus1, rlWeighing, scroll, spBinLevel, spCustomerProblems,
          taskStatus0, taskStatusTitleChange, taskTitle, taskTitleArea, tvBinLevel, tvBinTypeName,
          tvBinTypeValue, tvBusinessNameValue, tvGrossWeight, tvNatWeight, tvRfidNumberName,
          tvRfidNumberValue, tvTareWeight);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial object, so a caller gets either every field set or no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
