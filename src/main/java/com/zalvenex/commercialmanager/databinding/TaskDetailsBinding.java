/*
 * Binds the task_details layout to typed fields, so callers can reach its buttons, list, surface
 * views and text views without repeated lookups. Callers either call inflate, which builds the
 * view tree from R.layout.task_details and passes its root to bind, or call bind directly on a
 * tree they inflated elsewhere. bind looks up every required child by id and stops at the first
 * one that is absent by throwing. When all are present it hands them to the private constructor.
 * The resulting object then only holds those references and exposes the root through getRoot.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.CustomTextView;

/**
 * All fields are final and set once by the constructor, and only bind calls the constructor, so
 * every reference comes from a lookup that has already succeeded.
 */
public final class TaskDetailsBinding implements ViewBinding {
  /**
   * Same object as taskDetailBody, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnPosition;

  @NonNull
  public final ImageButton btnSignature;

  @NonNull
  public final LinearLayout corp;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ListView lvBins;

  @NonNull
  public final RelativeLayout photoSurfaceView;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout taskDetailBody;

  @NonNull
  public final CustomTextView txt1;

  @NonNull
  public final CustomTextView txt2;

  @NonNull
  public final CustomTextView txt3;

  @NonNull
  public final CustomTextView txt4;

  @NonNull
  public final CustomTextView txt5;

  @NonNull
  public final CustomTextView txt6;

  @NonNull
  public final CustomTextView txt7;

  @NonNull
  public final CustomTextView txtCustomer;

  /**
   * Private, so instances come only from bind, which supplies views it has already checked for
   * null.
   */
  private TaskDetailsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull ImageButton btnCall, @NonNull ImageButton btnPosition,
      @NonNull ImageButton btnSignature, @NonNull LinearLayout corp,
      @NonNull RelativeLayout header, @NonNull ListView lvBins,
      @NonNull RelativeLayout photoSurfaceView, @NonNull SurfaceView surfaceView,
      @NonNull RelativeLayout taskDetailBody, @NonNull CustomTextView txt1,
      @NonNull CustomTextView txt2, @NonNull CustomTextView txt3, @NonNull CustomTextView txt4,
      @NonNull CustomTextView txt5, @NonNull CustomTextView txt6, @NonNull CustomTextView txt7,
      @NonNull CustomTextView txtCustomer) {
    this.rootView = rootView;
    this.body = body;
    this.btnCall = btnCall;
    this.btnPosition = btnPosition;
    this.btnSignature = btnSignature;
    this.corp = corp;
    this.header = header;
    this.lvBins = lvBins;
    this.photoSurfaceView = photoSurfaceView;
    this.surfaceView = surfaceView;
    this.taskDetailBody = taskDetailBody;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txtCustomer = txtCustomer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. Attaching is done separately below, so that the inflater
    // returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.task_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown
    // after root has already been added to parent.
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, and only the first absent one is reported. For example,
   * with btnCall and txt3 both missing, the message names btnCall.
   */
  @NonNull
  public static TaskDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.body;
      // findChildViewById searches the views beneath rootView, so each required view must be a
      // descendant of the root.
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnCall;
      ImageButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnPosition;
      ImageButton btnPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.btnSignature;
      ImageButton btnSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnSignature == null) {
        break missingId;
      }

      id = R.id.corp;
      LinearLayout corp = ViewBindings.findChildViewById(rootView, id);
      if (corp == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lvBins;
      ListView lvBins = ViewBindings.findChildViewById(rootView, id);
      if (lvBins == null) {
        break missingId;
      }

      id = R.id.photoSurfaceView;
      RelativeLayout photoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (photoSurfaceView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-view message.
      RelativeLayout taskDetailBody = (RelativeLayout) rootView;

      id = R.id.txt1;
      CustomTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      CustomTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      CustomTextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      CustomTextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      CustomTextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt6;
      CustomTextView txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txt7;
      CustomTextView txt7 = ViewBindings.findChildViewById(rootView, id);
      if (txt7 == null) {
        break missingId;
      }

      id = R.id.txtCustomer;
      CustomTextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new TaskDetailsBinding((RelativeLayout) rootView, body, btnCall, btnPosition,
          btnSignature, corp, header, lvBins, photoSurfaceView, surfaceView, taskDetailBody, txt1,
          txt2, txt3, txt4, txt5, txt6, txt7, txtCustomer);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying that resource name, rather
    // than as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
