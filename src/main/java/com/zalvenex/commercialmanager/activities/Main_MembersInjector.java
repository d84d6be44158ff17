/*
 * Fills Main's injected SyncManager field. create wraps a Provider, and injectMembers asks that
 * provider for a SyncManager on each call. It passes the result to injectSyncManager, which writes
 * the field on the given instance.
 */
package com.zalvenex.commercialmanager.activities;

import com.zalvenex.commercialmanager.sync.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Main_MembersInjector implements MembersInjector<Main> {
  private final Provider<SyncManager> syncManagerProvider;

  public Main_MembersInjector(Provider<SyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<Main> create(Provider<SyncManager> syncManagerProvider) {
    return new Main_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(Main instance) {
    injectSyncManager(instance, syncManagerProvider.get());
  }

  // This assignment works only while Main.syncManager keeps package access.
  public static void injectSyncManager(Main instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
