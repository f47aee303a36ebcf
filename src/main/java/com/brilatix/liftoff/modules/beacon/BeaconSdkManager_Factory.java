/*
 * Supplies BeaconSdkManager instances for Dagger by taking six dependencies from their providers
 * and passing them to the manager's constructor. The scope and dispatcher inputs come from
 * bindings marked with the two qualifiers listed on the class, so they are the default coroutine
 * scope and default dispatchers. Use create to wrap providers and get to build, or call
 * newInstance when the values are already in hand.
 */
package com.brilatix.liftoff.modules.beacon;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dispatchers.DispatchersProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import logging.LocalLoggerListener;

import javax.inject.Provider;

import coroutines.CoroutinesScope;

/**
 * No scope is recorded, so the result of get is not cached and each call builds a new manager.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.brilatix.core.data.repository.coroutines.DefaultCoroutineScope",
    "com.brilatix.core.data.repository.coroutines.DefaultDispatchersProvider"
})
@DaggerGenerated
public final class BeaconSdkManager_Factory implements Factory<BeaconSdkManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalLoggerListener> localLoggerListenerProvider;

  private final Provider<Context> contextProvider;

  // Resolved from the binding that carries the default coroutine scope qualifier.
  private final Provider<CoroutinesScope> defaultCoroutinesScopeProvider;

  private final Provider<DispatchersProvider> defaultDispatchersProvider;

  public BeaconSdkManager_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalLoggerListener> localLoggerListenerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutinesScope> defaultCoroutinesScopeProvider,
      Provider<DispatchersProvider> defaultDispatchersProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localLoggerListenerProvider = localLoggerListenerProvider;
    this.contextProvider = contextProvider;
    this.defaultCoroutinesScopeProvider = defaultCoroutinesScopeProvider;
    this.defaultDispatchersProvider = defaultDispatchersProvider;
  }

  @Override
  public BeaconSdkManager get() {
    // Each call pulls a fresh value from every provider in constructor order and builds a separate
    // manager. Application and Context are fetched separately, even though an Application is
    // itself a Context.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), localLoggerListenerProvider.get(), contextProvider.get(), defaultCoroutinesScopeProvider.get(), defaultDispatchersProvider.get());
  }

  public static BeaconSdkManager_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalLoggerListener> localLoggerListenerProvider,
      Provider<Context> contextProvider,
      Provider<CoroutinesScope> defaultCoroutinesScopeProvider,
      Provider<DispatchersProvider> defaultDispatchersProvider) {
    return new BeaconSdkManager_Factory(applicationProvider, sharedPreferencesProvider, localLoggerListenerProvider, contextProvider, defaultCoroutinesScopeProvider, defaultDispatchersProvider);
  }

  // Parameters map one to one onto the BeaconSdkManager constructor. Keep the order matched,
  // because an Application also fits the Context slot and a swap would still compile.
  public static BeaconSdkManager newInstance(Application application,
      SharedPreferences sharedPreferences, LocalLoggerListener localLoggerListener,
      Context context, CoroutinesScope defaultCoroutinesScope,
      DispatchersProvider defaultDispatchersProvider) {
    return new BeaconSdkManager(application, sharedPreferences, localLoggerListener, context, defaultCoroutinesScope, defaultDispatchersProvider);
  }
}
