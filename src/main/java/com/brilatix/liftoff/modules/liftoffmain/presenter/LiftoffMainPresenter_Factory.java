package com.brilatix.liftoff.modules.liftoffmain.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import localization.Localization;

/**
 * Dagger Factory for LiftoffMainPresenter. No scope is recorded, so each get() makes a new
 * presenter, while the Localization passed in follows that binding's own scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiftoffMainPresenter_Factory implements Factory<LiftoffMainPresenter> {
  private final Provider<Localization> localizationProvider;

  public LiftoffMainPresenter_Factory(Provider<Localization> localizationProvider) {
    this.localizationProvider = localizationProvider;
  }

  @Override
  public LiftoffMainPresenter get() {
    return newInstance(localizationProvider.get());
  }

  public static LiftoffMainPresenter_Factory create(Provider<Localization> localizationProvider) {
    return new LiftoffMainPresenter_Factory(localizationProvider);
  }

  /**
   * Direct construction for callers that already hold a Localization.
   */
  public static LiftoffMainPresenter newInstance(Localization localization) {
    return new LiftoffMainPresenter(localization);
  }
}
