/*
 * Base for Login that has Dagger Hilt inject its members. The constructor registers a listener
 * that calls inject once a context is available. The injector comes from generatedComponent, so
 * the runtime object must implement GeneratedComponentManagerHolder.
 */
package com.zalvenex.commercialmanager.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_Login extends BaseActivity {
  private boolean injected = false;

  Hilt_Login() {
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
    // The flag makes injection run once, even if inject is called again after the first context.
    if (!injected) {
      injected = true;
      ((Login_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent())
          .injectLogin(UnsafeCasts.<Login>unsafeCast(this));
    }
  }
}
