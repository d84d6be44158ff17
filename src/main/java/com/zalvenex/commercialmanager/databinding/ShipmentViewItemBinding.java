/*
 * Binds the shipment_view_item layout, whose root RelativeLayout is exposed both through getRoot
 * and as dumpstersArrayAdapterView, along with a progress bar and three text views. inflate
 * produces the tree and bind resolves the four children by id. bind stops at the first missing
 * child with a NullPointerException naming it; otherwise the private constructor stores them in
 * public final fields.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

public final class ShipmentViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dumpstersArrayAdapterView;

  @NonNull
  public final ProgressBar skipItemProgress;

  @NonNull
  public final CustomTextView textCustomerName;

  @NonNull
  public final CustomTextView textData;

  /**
   * A plain TextView, unlike the two CustomTextView fields; the lookup's generic result is cast to
   * this declared type, so the view at this id must be a TextView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView txtNumberOfBins;

  private ShipmentViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dumpstersArrayAdapterView, @NonNull ProgressBar skipItemProgress,
      @NonNull CustomTextView textCustomerName, @NonNull CustomTextView textData,
      @NonNull TextView txtNumberOfBins) {
    this.rootView = rootView;
    this.dumpstersArrayAdapterView = dumpstersArrayAdapterView;
    this.skipItemProgress = skipItemProgress;
    this.textCustomerName = textCustomerName;
    this.textData = textData;
    this.txtNumberOfBins = txtNumberOfBins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the inflated root is added to parent here, so parent must be
   * non-null; with false, parent only supplies layout params and the view stays detached.
   */
  @NonNull
  public static ShipmentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipment_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast, not looked up, so it must itself be a RelativeLayout; this line runs
      // before any id is set and cannot break.
      RelativeLayout dumpstersArrayAdapterView = (RelativeLayout) rootView;

      id = R.id.skipItemProgress;
      ProgressBar skipItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (skipItemProgress == null) {
        break missingId;
      }

      id = R.id.textCustomerName;
      CustomTextView textCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerName == null) {
        break missingId;
      }

      id = R.id.textData;
      CustomTextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.txtNumberOfBins;
      TextView txtNumberOfBins = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberOfBins == null) {
        break missingId;
      }

      return new ShipmentViewItemBinding((RelativeLayout) rootView, dumpstersArrayAdapterView,
          skipItemProgress, textCustomerName, textData, txtNumberOfBins);
    }
    // Only a break reaches this point, and id then holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
