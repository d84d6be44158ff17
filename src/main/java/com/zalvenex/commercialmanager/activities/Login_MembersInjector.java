/*
 * Gives a Login instance its SyncManager by taking one from the provider it was built with and
 * writing it into the activity's package-visible syncManager field. The constructor and the create
 * factory both just keep the provider; each injectMembers call asks it for an instance.
 */
package com.zalvenex.commercialmanager.activities;

import com.zalvenex.commercialmanager.sync.SyncManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Login_MembersInjector implements MembersInjector<Login> {
  private final Provider<SyncManager> syncManagerProvider;

  public Login_MembersInjector(Provider<SyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<Login> create(Provider<SyncManager> syncManagerProvider) {
    return new Login_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(Login instance) {
    injectSyncManager(instance, syncManagerProvider.get());
  }

  @InjectedFieldSignature("com.zalvenex.commercialmanager.activities.Login.syncManager")
  public static void injectSyncManager(Login instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
