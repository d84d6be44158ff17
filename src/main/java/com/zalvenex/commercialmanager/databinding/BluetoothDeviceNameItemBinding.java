/*
 * Wraps an inflated bluetooth_device_name_item layout and exposes its ImageView and TextView
 * children as final fields, so callers do not need repeated findViewById calls. Both inflate
 * overloads lead into bind, which looks up each required child by id and either returns a fully
 * populated binding or throws. The binding holds view references and nothing else, and does no
 * work after construction.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;

/**
 * A view binding class for the layout file R.layout.bluetooth_device_name_item.
 */
public final class BluetoothDeviceNameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewDeviceFound;

  @NonNull
  public final TextView textViewDeviceFound;

  private BluetoothDeviceNameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewDeviceFound, @NonNull TextView textViewDeviceFound) {
    this.rootView = rootView;
    this.imageViewDeviceFound = imageViewDeviceFound;
    this.textViewDeviceFound = textViewDeviceFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching stays
    // false here and is done by hand below, so the returned view is the layout root in both cases.
    View root = inflater.inflate(R.layout.bluetooth_device_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothDeviceNameItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first child not
    // found; for example, if only the text view is absent, the message ends with
    // id/textViewDeviceFound.
    missingId: {
      id = R.id.imageViewDeviceFound;
      ImageView imageViewDeviceFound = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeviceFound == null) {
        break missingId;
      }

      id = R.id.textViewDeviceFound;
      TextView textViewDeviceFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceFound == null) {
        break missingId;
      }

      return new BluetoothDeviceNameItemBinding((RelativeLayout) rootView, imageViewDeviceFound,
          textViewDeviceFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
