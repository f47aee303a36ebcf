/*
 * Dagger factory that makes LiftoffHomeFloorRouter objects, each wrapping the
 * LiftoffHomeFloorFragment its provider returns. The provider is kept in one final field and read
 * only when get runs, not at construction.
 */
package com.brilatix.liftoff.modules.homefloor.router;

import com.brilatix.liftoff.modules.homefloor.view.LiftoffHomeFloorFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiftoffHomeFloorRouter_Factory implements Factory<LiftoffHomeFloorRouter> {
  private final Provider<LiftoffHomeFloorFragment> fragmentProvider;

  public LiftoffHomeFloorRouter_Factory(Provider<LiftoffHomeFloorFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LiftoffHomeFloorRouter get() {
    // Each call gives a new router, because the empty scope metadata means no caching here.
    return newInstance(fragmentProvider.get());
  }

  public static LiftoffHomeFloorRouter_Factory create(
      Provider<LiftoffHomeFloorFragment> fragmentProvider) {
    return new LiftoffHomeFloorRouter_Factory(fragmentProvider);
  }

  public static LiftoffHomeFloorRouter newInstance(LiftoffHomeFloorFragment fragment) {
    return new LiftoffHomeFloorRouter(fragment);
  }
}
