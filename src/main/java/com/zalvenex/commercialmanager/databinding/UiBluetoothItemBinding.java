/*
 * Binds the ui_bluetooth_item layout, exposing its icon and two text views. inflate builds the
 * tree from R.layout.ui_bluetooth_item and calls bind. bind finds each child by id and throws
 * naming the first one absent; otherwise it returns a holder of the found views and the root.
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

public final class UiBluetoothItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvScan;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private UiBluetoothItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBluetoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBluetoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView below attaches when requested, so the
    // binding wraps the item root rather than parent.
    View root = inflater.inflate(R.layout.ui_bluetooth_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_icon, then tv_device_info, then tv_scan. If the first two are both missing, the
   * message names iv_icon.
   */
  @NonNull
  public static UiBluetoothItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. Unlike a failed lookup, a wrong root type throws
      // ClassCastException instead of the missing-view message.
      return new UiBluetoothItemBinding((RelativeLayout) rootView, ivIcon, tvDeviceInfo, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
