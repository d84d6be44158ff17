/*
 * Binds the photo_maker layout, whose root RelativeLayout holds a SurfaceView that bind finds by
 * id. inflate builds the tree and passes its root to bind. The root is kept both as the private
 * rootView and as photoSurfaceView. A layout lacking surfaceView makes bind throw a
 * NullPointerException naming that id.
 */
package com.zalvenex.commercialmanager.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvenex.commercialmanager.R;

public final class PhotoMakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout photoSurfaceView;

  /**
   * The only view looked up by id, so it is the only name the missing-view error can report.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private PhotoMakerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout photoSurfaceView, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.photoSurfaceView = photoSurfaceView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that match it, while attachment is left to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMakerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so a non-RelativeLayout root fails here with
      // ClassCastException.
      RelativeLayout photoSurfaceView = (RelativeLayout) rootView;

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new PhotoMakerBinding((RelativeLayout) rootView, photoSurfaceView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
