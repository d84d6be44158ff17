/*
 * Binds the fragment_cleaning_weight layout: a weight EditText, two TextViews, send and cancel
 * CustomButtons, and the RelativeLayout sections that contain them. bind searches the root's
 * descendants for eight ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. The ninth view, rlBackground, is the root itself, so it is
 * never searched for. A successful bind returns a binding whose fields all reference views of one
 * inflated tree.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;

/**
 * A view binding class for the layout file R.layout.fragment_cleaning_weight.
 */
public final class FragmentCleaningWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnSend;

  @NonNull
  public final TextView center;

  @NonNull
  public final EditText etClWeight;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlBodyData;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final TextView tvClWeight;

  /**
   * The constructor is private, so instances come only from bind, which confirms every argument is
   * non-null before calling it.
   */
  private FragmentCleaningWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCancel, @NonNull CustomButton btnSend, @NonNull TextView center,
      @NonNull EditText etClWeight, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlBodyData,
      @NonNull RelativeLayout rlFooter, @NonNull TextView tvClWeight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.center = center;
    this.etClWeight = etClWeight;
    this.rlBackground = rlBackground;
    this.rlBody = rlBody;
    this.rlBodyData = rlBodyData;
    this.rlFooter = rlFooter;
    this.tvClWeight = tvClWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleaningWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleaningWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cleaning_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleaningWeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, which decides which id is reported when several are
      // missing; for example, a root lacking both btn_send and rl_footer reports btn_send.
      id = R.id.btn_cancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CustomButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.et_cl_weight;
      EditText etClWeight = ViewBindings.findChildViewById(rootView, id);
      if (etClWeight == null) {
        break missingId;
      }

      // rlBackground is bound to the root itself without a lookup, so it is the same object as
      // rootView and needs no null check.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      // rl_body, rl_body_data and rl_footer are searched in the root's whole subtree, so nesting
      // one inside another does not affect the lookup.
      id = R.id.rl_body;
      RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_body_data;
      RelativeLayout rlBodyData = ViewBindings.findChildViewById(rootView, id);
      if (rlBodyData == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.tv_cl_weight;
      TextView tvClWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvClWeight == null) {
        break missingId;
      }

      return new FragmentCleaningWeightBinding((RelativeLayout) rootView, btnCancel, btnSend,
          center, etClWeight, rlBackground, rlBody, rlBodyData, rlFooter, tvClWeight);
    }
    // id holds the last id assigned before the break, for example R.id.et_cl_weight when the edit
    // text is the first missing view; getResourceName turns it into a readable name ending in
    // id/et_cl_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
