/*
 * Dagger MembersInjector for RouteListFragment. It keeps a SyncManager Provider and, on each
 * injectMembers call, takes one value from it and writes it into the fragment's syncManager field.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

import com.zalvenex.commercialmanager.sync.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteListFragment_MembersInjector implements MembersInjector<RouteListFragment> {
  private final Provider<SyncManager> syncManagerProvider;

  public RouteListFragment_MembersInjector(Provider<SyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<RouteListFragment> create(Provider<SyncManager> syncManagerProvider) {
    return new RouteListFragment_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(RouteListFragment instance) {
    // Calls the Provider once per injection; whether that gives a shared or a new SyncManager
    // depends on its binding.
    injectSyncManager(instance, syncManagerProvider.get());
  }

  /**
   * Static, so the field can be set from a given SyncManager without a Provider.
   */
  public static void injectSyncManager(RouteListFragment instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
