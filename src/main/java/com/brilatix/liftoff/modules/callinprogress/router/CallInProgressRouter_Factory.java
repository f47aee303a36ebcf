/*
 * Creates a CallInProgressRouter for Dagger around the CallInProgressFragment its provider
 * supplies. It can do this lazily through create and get, or directly through newInstance.
 */
package com.brilatix.liftoff.modules.callinprogress.router;

import com.brilatix.liftoff.modules.callinprogress.view.CallInProgressFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallInProgressRouter_Factory implements Factory<CallInProgressRouter> {
  private final Provider<CallInProgressFragment> fragmentProvider;

  public CallInProgressRouter_Factory(Provider<CallInProgressFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CallInProgressRouter get() {
    // Reads the fragment provider again on each call. Because no scope is recorded, every get
    // builds its own router.
    return newInstance(fragmentProvider.get());
  }

  public static CallInProgressRouter_Factory create(
      Provider<CallInProgressFragment> fragmentProvider) {
    return new CallInProgressRouter_Factory(fragmentProvider);
  }

  /**
   * Skips the provider for callers that already hold the fragment.
   */
  public static CallInProgressRouter newInstance(CallInProgressFragment fragment) {
    return new CallInProgressRouter(fragment);
  }
}
