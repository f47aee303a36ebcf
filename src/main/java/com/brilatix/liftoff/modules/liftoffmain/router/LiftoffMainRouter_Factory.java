/*
 * Dagger factory for LiftoffMainRouter that wraps whatever LiftoffMainFragment its provider
 * yields. The create method stores the provider, get resolves it and builds the router, and
 * newInstance builds from a given fragment.
 */
package com.brilatix.liftoff.modules.liftoffmain.router;

import com.brilatix.liftoff.modules.liftoffmain.view.LiftoffMainFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiftoffMainRouter_Factory implements Factory<LiftoffMainRouter> {
  private final Provider<LiftoffMainFragment> fragmentProvider;

  public LiftoffMainRouter_Factory(Provider<LiftoffMainFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LiftoffMainRouter get() {
    // There is no scope metadata, so each call resolves the fragment again and returns a new
    // router.
    return newInstance(fragmentProvider.get());
  }

  public static LiftoffMainRouter_Factory create(Provider<LiftoffMainFragment> fragmentProvider) {
    return new LiftoffMainRouter_Factory(fragmentProvider);
  }

  public static LiftoffMainRouter newInstance(LiftoffMainFragment fragment) {
    return new LiftoffMainRouter(fragment);
  }
}
