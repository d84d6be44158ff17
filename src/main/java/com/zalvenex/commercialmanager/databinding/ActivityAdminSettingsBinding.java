/*
 * Binds the admin settings layout, giving callers direct, typed access to its radio buttons, radio
 * groups, text views and layout containers through public final fields. The inflate overloads
 * create the tree from R.layout.activity_admin_settings and pass its root to bind, which can also
 * be called on a tree inflated elsewhere. bind resolves twenty-seven children by id, one at a
 * time, and treats the root itself as settingsBody, so settingsBody and rootView end up as the
 * same object. If any lookup returns null, construction stops and a NullPointerException names the
 * missing id, so a binding is never handed out partly filled.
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

public final class ActivityAdminSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same view as settingsBody, because bind passes the root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The radio buttons, groups and titles below are located only by id, so their positions in the
   * tree do not matter to bind as long as each id occurs below the root.
   */
  @NonNull
  public final RadioButton bluetoothChoise;

  @NonNull
  public final CustomTextView bluetoothModItemSummary;

  @NonNull
  public final CustomTextView bluetoothModItemTitle;

  @NonNull
  public final RelativeLayout connectivityModItem;

  @NonNull
  public final RadioGroup gpsGroup2;

  @NonNull
  public final TextView gpsLine2;

  @NonNull
  public final RelativeLayout gpsModItem;

  @NonNull
  public final CustomTextView gpsModItemSummary;

  @NonNull
  public final CustomTextView gpsModItemTitle;

  @NonNull
  public final RadioButton gpsOff;

  @NonNull
  public final RadioButton gpsOn;

  @NonNull
  public final RelativeLayout gpsParameters2;

  @NonNull
  public final RadioGroup group2;

  @NonNull
  public final TextView line2;

  @NonNull
  public final RadioButton noneChoise;

  @NonNull
  public final RelativeLayout parameters2;

  @NonNull
  public final RadioButton qrChoise;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not looked up by id: bind assigns the root view here, so renaming or moving the root's id in
   * the layout has no effect on this field.
   */
  @NonNull
  public final RelativeLayout settingsBody;

  @NonNull
  public final RadioGroup weighingGroup2;

  @NonNull
  public final TextView weighingLine2;

  @NonNull
  public final RelativeLayout weighingModItem;

  @NonNull
  public final CustomTextView weighingModItemSummary;

  @NonNull
  public final CustomTextView weighingModItemTitle;

  @NonNull
  public final RadioButton weighingOff;

  @NonNull
  public final RadioButton weighingOn;

  @NonNull
  public final RelativeLayout weighingParameters2;

  @NonNull
  public final RadioButton weighingSystemChoise;

  /**
   * Private and reached only from bind, after each argument was checked for null, so every field
   * of an instance is set.
   */
  private ActivityAdminSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton bluetoothChoise, @NonNull CustomTextView bluetoothModItemSummary,
      @NonNull CustomTextView bluetoothModItemTitle,
      @NonNull RelativeLayout connectivityModItem, @NonNull RadioGroup gpsGroup2,
      @NonNull TextView gpsLine2, @NonNull RelativeLayout gpsModItem,
      @NonNull CustomTextView gpsModItemSummary, @NonNull CustomTextView gpsModItemTitle,
      @NonNull RadioButton gpsOff, @NonNull RadioButton gpsOn,
      @NonNull RelativeLayout gpsParameters2, @NonNull RadioGroup group2, @NonNull TextView line2,
      @NonNull RadioButton noneChoise, @NonNull RelativeLayout parameters2,
      @NonNull RadioButton qrChoise, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout settingsBody, @NonNull RadioGroup weighingGroup2,
      @NonNull TextView weighingLine2, @NonNull RelativeLayout weighingModItem,
      @NonNull CustomTextView weighingModItemSummary, @NonNull CustomTextView weighingModItemTitle,
      @NonNull RadioButton weighingOff, @NonNull RadioButton weighingOn,
      @NonNull RelativeLayout weighingParameters2, @NonNull RadioButton weighingSystemChoise) {
    // Plain field assignments in declaration order; the argument list must match bind's call
    // exactly, because many arguments share a type and a swapped pair would still compile.
    this.rootView = rootView;
    this.bluetoothChoise = bluetoothChoise;
    this.bluetoothModItemSummary = bluetoothModItemSummary;
    this.bluetoothModItemTitle = bluetoothModItemTitle;
    this.connectivityModItem = connectivityModItem;
    this.gpsGroup2 = gpsGroup2;
    this.gpsLine2 = gpsLine2;
    this.gpsModItem = gpsModItem;
    this.gpsModItemSummary = gpsModItemSummary;
    this.gpsModItemTitle = gpsModItemTitle;
    this.gpsOff = gpsOff;
    this.gpsOn = gpsOn;
    this.gpsParameters2 = gpsParameters2;
    this.group2 = group2;
    this.line2 = line2;
    this.noneChoise = noneChoise;
    this.parameters2 = parameters2;
    this.qrChoise = qrChoise;
    this.scrollView = scrollView;
    this.settingsBody = settingsBody;
    this.weighingGroup2 = weighingGroup2;
    this.weighingLine2 = weighingLine2;
    this.weighingModItem = weighingModItem;
    this.weighingModItemSummary = weighingModItemSummary;
    this.weighingModItemTitle = weighingModItemTitle;
    this.weighingOff = weighingOff;
    this.weighingOn = weighingOn;
    this.weighingParameters2 = weighingParameters2;
    this.weighingSystemChoise = weighingSystemChoise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding, so generic code that only knows the interface can still reach the
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves later, such as passing it to an
    // activity as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflated root; it is never
    // attached here, which keeps the attach step under the attachToParent flag below.
    View root = inflater.inflate(R.layout.activity_admin_settings, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here, so the two arguments
      // must be chosen together.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any tree a caller passes to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static ActivityAdminSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is declared outside the labeled block, its value
    // survives a break and tells the error path which view was missing.
    int id;
    // Breaking out of this block skips the return and falls through to the error path, which
    // avoids a nested if for each of the twenty-seven lookups.
    missingId: {
      // Lookups follow alphabetical order of field name, so bluetoothChoise is checked first and,
      // when several ids are missing at once, only the earliest in that order is reported.
      id = R.id.bluetoothChoise;
      // findChildViewById searches the root's descendants; the view's class must match the
      // declared type, otherwise a ClassCastException is thrown instead of the missing-view error.
      RadioButton bluetoothChoise = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothChoise == null) {
        break missingId;
      }

      id = R.id.bluetoothModItemSummary;
      CustomTextView bluetoothModItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothModItemSummary == null) {
        break missingId;
      }

      id = R.id.bluetoothModItemTitle;
      CustomTextView bluetoothModItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothModItemTitle == null) {
        break missingId;
      }

      id = R.id.connectivityModItem;
      RelativeLayout connectivityModItem = ViewBindings.findChildViewById(rootView, id);
      if (connectivityModItem == null) {
        break missingId;
      }

      id = R.id.gpsGroup2;
      RadioGroup gpsGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (gpsGroup2 == null) {
        break missingId;
      }

      id = R.id.gpsLine2;
      TextView gpsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (gpsLine2 == null) {
        break missingId;
      }

      id = R.id.gpsModItem;
      RelativeLayout gpsModItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsModItem == null) {
        break missingId;
      }

      id = R.id.gpsModItemSummary;
      CustomTextView gpsModItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (gpsModItemSummary == null) {
        break missingId;
      }

      id = R.id.gpsModItemTitle;
      CustomTextView gpsModItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsModItemTitle == null) {
        break missingId;
      }

      // gpsOff and gpsOn are looked up separately, so each must carry its own id; one present and
      // the other absent still fails the whole bind.
      id = R.id.gpsOff;
      RadioButton gpsOff = ViewBindings.findChildViewById(rootView, id);
      if (gpsOff == null) {
        break missingId;
      }

      id = R.id.gpsOn;
      RadioButton gpsOn = ViewBindings.findChildViewById(rootView, id);
      if (gpsOn == null) {
        break missingId;
      }

      id = R.id.gpsParameters2;
      RelativeLayout gpsParameters2 = ViewBindings.findChildViewById(rootView, id);
      if (gpsParameters2 == null) {
        break missingId;
      }

      id = R.id.group2;
      RadioGroup group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.noneChoise;
      RadioButton noneChoise = ViewBindings.findChildViewById(rootView, id);
      if (noneChoise == null) {
        break missingId;
      }

      id = R.id.parameters2;
      RelativeLayout parameters2 = ViewBindings.findChildViewById(rootView, id);
      if (parameters2 == null) {
        break missingId;
      }

      id = R.id.qrChoise;
      RadioButton qrChoise = ViewBindings.findChildViewById(rootView, id);
      if (qrChoise == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup and no id update: the root view itself is used, so id still holds
      // R.id.scrollView until the next step overwrites it.
      RelativeLayout settingsBody = (RelativeLayout) rootView;

      // The weighing lookups follow the same pattern; weighingSystemChoise, checked last, is
      // reported only when every earlier id was found.
      id = R.id.weighingGroup2;
      RadioGroup weighingGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (weighingGroup2 == null) {
        break missingId;
      }

      id = R.id.weighingLine2;
      TextView weighingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (weighingLine2 == null) {
        break missingId;
      }

      id = R.id.weighingModItem;
      RelativeLayout weighingModItem = ViewBindings.findChildViewById(rootView, id);
      if (weighingModItem == null) {
        break missingId;
      }

      id = R.id.weighingModItemSummary;
      CustomTextView weighingModItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (weighingModItemSummary == null) {
        break missingId;
      }

      id = R.id.weighingModItemTitle;
      CustomTextView weighingModItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (weighingModItemTitle == null) {
        break missingId;
      }

      id = R.id.weighingOff;
      RadioButton weighingOff = ViewBindings.findChildViewById(rootView, id);
      if (weighingOff == null) {
        break missingId;
      }

      id = R.id.weighingOn;
      RadioButton weighingOn = ViewBindings.findChildViewById(rootView, id);
      if (weighingOn == null) {
        break missingId;
      }

      id = R.id.weighingParameters2;
      RelativeLayout weighingParameters2 = ViewBindings.findChildViewById(rootView, id);
      if (weighingParameters2 == null) {
        break missingId;
      }

      id = R.id.weighingSystemChoise;
      RadioButton weighingSystemChoise = ViewBindings.findChildViewById(rootView, id);
      if (weighingSystemChoise == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout happens only after every lookup succeeded, so a root of
      // another type surfaces as a ClassCastException rather than as a missing-view error.
      return new ActivityAdminSettingsBinding((RelativeLayout) rootView, bluetoothChoise,
          bluetoothModItemSummary, bluetoothModItemTitle, connectivityModItem, gpsGroup2, gpsLine2,
          gpsModItem, gpsModItemSummary, gpsModItemTitle, gpsOff, gpsOn, gpsParameters2, group2,
          line2, noneChoise, parameters2, qrChoise, scrollView, settingsBody, weighingGroup2,
          weighingLine2, weighingModItem, weighingModItemSummary, weighingModItemTitle,
          weighingOff, weighingOn, weighingParameters2, weighingSystemChoise);
    }
    // getResourceName turns the numeric id into a readable name; for example, a missing gpsOn
    // yields a package:type/entry string ending in id/gpsOn.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that callers see a null-related failure at bind time
    // instead of a later null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
