/*
 * Fills the workerFactory field of a Commercial instance. injectMembers takes a HiltWorkerFactory
 * from the provider and passes it to the static injectWorkerFactory, which assigns it straight to
 * the field.
 */
package com.zalvenex.commercialmanager;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Commercial_MembersInjector implements MembersInjector<Commercial> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public Commercial_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<Commercial> create(Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new Commercial_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(Commercial instance) {
    // get() is called on every injection, so whether the same factory comes back each time depends
    // on how the binding is scoped.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(Commercial commercial, HiltWorkerFactory workerFactory) {
    commercial.workerFactory = workerFactory;
  }
}
