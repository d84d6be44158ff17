/*
 * Gives typed access to the search_device layout: a scan button, two ListView instances, their
 * container layouts and two status text views. inflate creates the tree from the layout resource
 * and forwards it to bind, which treats the root as BluetoothBody and resolves the eight remaining
 * views by id in a fixed order. The first id that resolves to nothing ends the lookup with a
 * NullPointerException carrying that id's resource name. Otherwise the private constructor stores
 * all views in public final fields.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomButton;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

public final class SearchDeviceBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as BluetoothBody, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout BluetoothBody;

  @NonNull
  public final CustomButton buttonScan;

  @NonNull
  public final RelativeLayout devicesFooter;

  @NonNull
  public final ListView newDevices;

  @NonNull
  public final RelativeLayout newDevicesFound;

  @NonNull
  public final ListView pairedDevicesList;

  @NonNull
  public final RelativeLayout rlCurretDevice;

  @NonNull
  public final CustomTextView txtCurrentlyConnectedTo;

  @NonNull
  public final CustomTextView txtFoundDevices;

  private SearchDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout BluetoothBody, @NonNull CustomButton buttonScan,
      @NonNull RelativeLayout devicesFooter, @NonNull ListView newDevices,
      @NonNull RelativeLayout newDevicesFound, @NonNull ListView pairedDevicesList,
      @NonNull RelativeLayout rlCurretDevice, @NonNull CustomTextView txtCurrentlyConnectedTo,
      @NonNull CustomTextView txtFoundDevices) {
    this.rootView = rootView;
    this.BluetoothBody = BluetoothBody;
    this.buttonScan = buttonScan;
    this.devicesFooter = devicesFooter;
    this.newDevices = newDevices;
    this.newDevicesFound = newDevicesFound;
    this.pairedDevicesList = pairedDevicesList;
    this.rlCurretDevice = rlCurretDevice;
    this.txtCurrentlyConnectedTo = txtCurrentlyConnectedTo;
    this.txtFoundDevices = txtFoundDevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any id is assigned, which compiles only because no break can happen
      // yet; a check placed above the first id assignment would leave id unassigned on the error
      // path.
      RelativeLayout BluetoothBody = (RelativeLayout) rootView;

      // Here and in each later step id is set first, so if button_scan and devicesFooter exist but
      // new_devices does not, the exception reports new_devices and the remaining five lookups
      // never run.
      id = R.id.button_scan;
      CustomButton buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.devicesFooter;
      RelativeLayout devicesFooter = ViewBindings.findChildViewById(rootView, id);
      if (devicesFooter == null) {
        break missingId;
      }

      id = R.id.new_devices;
      ListView newDevices = ViewBindings.findChildViewById(rootView, id);
      if (newDevices == null) {
        break missingId;
      }

      id = R.id.newDevicesFound;
      RelativeLayout newDevicesFound = ViewBindings.findChildViewById(rootView, id);
      if (newDevicesFound == null) {
        break missingId;
      }

      id = R.id.pairedDevicesList;
      ListView pairedDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (pairedDevicesList == null) {
        break missingId;
      }

      id = R.id.rlCurretDevice;
      RelativeLayout rlCurretDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlCurretDevice == null) {
        break missingId;
      }

      id = R.id.txtCurrentlyConnectedTo;
      CustomTextView txtCurrentlyConnectedTo = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentlyConnectedTo == null) {
        break missingId;
      }

      id = R.id.txtFoundDevices;
      CustomTextView txtFoundDevices = ViewBindings.findChildViewById(rootView, id);
      if (txtFoundDevices == null) {
        break missingId;
      }

      return new SearchDeviceBinding((RelativeLayout) rootView, BluetoothBody, buttonScan,
          devicesFooter, newDevices, newDevicesFound, pairedDevicesList, rlCurretDevice,
          txtCurrentlyConnectedTo, txtFoundDevices);
    }
    // getResourceName turns the numeric id into its textual resource name, and it runs only on the
    // failure path after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
