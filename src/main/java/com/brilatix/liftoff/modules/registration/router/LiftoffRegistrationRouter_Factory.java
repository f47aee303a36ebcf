/*
 * Builds LiftoffRegistrationRouter instances for Dagger from the LiftoffRegistrationFragment
 * supplied by a provider. The provider is saved at construction and resolved only inside get, so
 * creating the factory does not yet require a fragment.
 */
package com.brilatix.liftoff.modules.registration.router;

import com.brilatix.liftoff.modules.registration.view.LiftoffRegistrationFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiftoffRegistrationRouter_Factory implements Factory<LiftoffRegistrationRouter> {
  private final Provider<LiftoffRegistrationFragment> fragmentProvider;

  public LiftoffRegistrationRouter_Factory(Provider<LiftoffRegistrationFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LiftoffRegistrationRouter get() {
    // The factory is unscoped, so every call fetches the fragment anew and constructs a separate
    // router through newInstance.
    return newInstance(fragmentProvider.get());
  }

  public static LiftoffRegistrationRouter_Factory create(
      Provider<LiftoffRegistrationFragment> fragmentProvider) {
    return new LiftoffRegistrationRouter_Factory(fragmentProvider);
  }

  public static LiftoffRegistrationRouter newInstance(LiftoffRegistrationFragment fragment) {
    return new LiftoffRegistrationRouter(fragment);
  }
}
