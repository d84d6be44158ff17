/*
 * Base for Main that has Dagger Hilt inject its members. The constructor registers a listener that
 * runs inject once a context is available. The cast to GeneratedComponentManagerHolder requires
 * the runtime object to supply the component.
 */
package com.zalvenex.commercialmanager.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_Main extends BaseActivity {
  private boolean injected = false;

  Hilt_Main() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    // Later calls are no-ops once the flag is set, so members are injected a single time.
    if (!injected) {
      injected = true;
      ((Main_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent())
          .injectMain(UnsafeCasts.<Main>unsafeCast(this));
    }
  }
}
