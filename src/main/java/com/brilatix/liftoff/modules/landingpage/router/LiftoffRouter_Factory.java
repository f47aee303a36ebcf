/*
 * Supplies LiftoffRouter instances for Dagger, each built around the LiftoffLandFragment its
 * provider returns at the time get is called.
 */
package com.brilatix.liftoff.modules.landingpage.router;

import com.brilatix.liftoff.modules.landingpage.view.LiftoffLandFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiftoffRouter_Factory implements Factory<LiftoffRouter> {
  private final Provider<LiftoffLandFragment> fragmentProvider;

  public LiftoffRouter_Factory(Provider<LiftoffLandFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LiftoffRouter get() {
    // No scope is recorded, so repeated calls build separate routers, each with the provider's
    // current fragment.
    return newInstance(fragmentProvider.get());
  }

  public static LiftoffRouter_Factory create(Provider<LiftoffLandFragment> fragmentProvider) {
    return new LiftoffRouter_Factory(fragmentProvider);
  }

  /**
   * Bypasses the provider when the fragment is already at hand.
   */
  public static LiftoffRouter newInstance(LiftoffLandFragment fragment) {
    return new LiftoffRouter(fragment);
  }
}
