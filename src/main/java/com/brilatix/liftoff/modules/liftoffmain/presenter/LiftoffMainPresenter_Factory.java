package com.brilatix.liftoff.modules.liftoffmain.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.brilatix.core.services.LocalizedStringsProvider;

import javax.inject.Provider;

/**
 * Dagger Factory for LiftoffMainPresenter. No scope is recorded, so each get() makes a new
 * presenter, while the LocalizedStringsProvider passed in follows that binding's own scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiftoffMainPresenter_Factory implements Factory<LiftoffMainPresenter> {
  private final Provider<LocalizedStringsProvider> localizationProvider;

  public LiftoffMainPresenter_Factory(Provider<LocalizedStringsProvider> localizationProvider) {
    this.localizationProvider = localizationProvider;
  }

  @Override
  public LiftoffMainPresenter get() {
    return newInstance(localizationProvider.get());
  }

  public static LiftoffMainPresenter_Factory create(Provider<LocalizedStringsProvider> localizationProvider) {
    return new LiftoffMainPresenter_Factory(localizationProvider);
  }

  /**
   * Direct construction for callers that already hold a LocalizedStringsProvider.
   */
  public static LiftoffMainPresenter newInstance(LocalizedStringsProvider localization) {
    return new LiftoffMainPresenter(localization);
  }
}
