/*
 * Wraps the action bar layout's view tree in an object that holds a typed, non-null reference to
 * each of its thirteen named child views, so callers reach them without repeated lookups. Both
 * inflate overloads build the tree from the layout resource and pass its root to bind; a caller
 * that already has the tree can call bind directly. bind looks up each child by id and either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. Since every field is final and set once, an instance only exists when all lookups
 * succeeded.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;
import com.zalvenex.commercialmanager.uiElements.SvgImageView;

public final class ActionBarCustomViewBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot; bind casts it to RelativeLayout, so
   * a root of another type fails there rather than here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnConnectivity and btnConnectivity1 are filled from two different ids, R.id.btnConnectivity
   * and R.id.btn_connectivity, and hold different view types, so they are separate views despite
   * the similar names.
   */
  @NonNull
  public final ImageButton btnConnectivity;

  @NonNull
  public final LinearLayout btnConnectivity1;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final RelativeLayout btnMessaging;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final LinearLayout buttonsField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SvgImageView svgLeft;

  @NonNull
  public final SvgImageView svgRight;

  @NonNull
  public final RelativeLayout textField;

  @NonNull
  public final TextView tvCenterElement;

  @NonNull
  public final TextView txtMessageCounter;

  @NonNull
  public final CustomTextView txtRouteName;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * passed the null check there.
   */
  private ActionBarCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnConnectivity, @NonNull LinearLayout btnConnectivity1,
      @NonNull ImageButton btnMenu, @NonNull RelativeLayout btnMessaging,
      @NonNull ImageButton btnSettings, @NonNull LinearLayout buttonsField,
      @NonNull ImageView imageView, @NonNull SvgImageView svgLeft, @NonNull SvgImageView svgRight,
      @NonNull RelativeLayout textField, @NonNull TextView tvCenterElement,
      @NonNull TextView txtMessageCounter, @NonNull CustomTextView txtRouteName) {
    this.rootView = rootView;
    this.btnConnectivity = btnConnectivity;
    this.btnConnectivity1 = btnConnectivity1;
    this.btnMenu = btnMenu;
    this.btnMessaging = btnMessaging;
    this.btnSettings = btnSettings;
    this.buttonsField = buttonsField;
    this.imageView = imageView;
    this.svgLeft = svgLeft;
    this.svgRight = svgRight;
    this.textField = textField;
    this.tvCenterElement = tvCenterElement;
    this.txtMessageCounter = txtMessageCounter;
    this.txtRouteName = txtRouteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, so the
    // result is meant to be added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent is still used to build
    // the root's layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.action_bar_custom_view, parent, false);
    if (attachToParent) {
      // Called on parent without a check, so a caller passing attachToParent as true must also
      // pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be used for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, and the steps run in alphabetical order of
      // field name, so when several views are absent the first one in that order is the one
      // reported.
      id = R.id.btnConnectivity;
      // Returns null when no descendant has this id; the result type is inferred from the
      // variable, so a view with this id but a different class fails with a ClassCastException
      // instead.
      ImageButton btnConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectivity == null) {
        break missingId;
      }

      id = R.id.btn_connectivity;
      LinearLayout btnConnectivity1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectivity1 == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMessaging;
      RelativeLayout btnMessaging = ViewBindings.findChildViewById(rootView, id);
      if (btnMessaging == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.buttonsField;
      LinearLayout buttonsField = ViewBindings.findChildViewById(rootView, id);
      if (buttonsField == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.svg_left;
      SvgImageView svgLeft = ViewBindings.findChildViewById(rootView, id);
      if (svgLeft == null) {
        break missingId;
      }

      id = R.id.svg_right;
      SvgImageView svgRight = ViewBindings.findChildViewById(rootView, id);
      if (svgRight == null) {
        break missingId;
      }

      id = R.id.textField;
      RelativeLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.tv_center_element;
      TextView tvCenterElement = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterElement == null) {
        break missingId;
      }

      id = R.id.txtMessageCounter;
      TextView txtMessageCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageCounter == null) {
        break missingId;
      }

      id = R.id.txtRouteName;
      CustomTextView txtRouteName = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view, so every constructor argument is
      // non-null.
      return new ActionBarCustomViewBinding((RelativeLayout) rootView, btnConnectivity,
          btnConnectivity1, btnMenu, btnMessaging, btnSettings, buttonsField, imageView, svgLeft,
          svgRight, textField, tvCenterElement, txtMessageCounter, txtRouteName);
    }
    // For example, if the layout lacks txtMessageCounter, id still holds R.id.txtMessageCounter,
    // and getResourceName turns it into a package:type/entry string ending in
    // id/txtMessageCounter, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
