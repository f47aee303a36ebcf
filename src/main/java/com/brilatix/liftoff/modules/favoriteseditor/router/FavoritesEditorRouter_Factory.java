/*
 * Produces FavoritesEditorRouter objects for Dagger and binds each one to the
 * FavoritesEditorFragment handed out by the stored provider. Both create and get go through the
 * provider, while newInstance takes a fragment directly.
 */
package com.brilatix.liftoff.modules.favoriteseditor.router;

import com.brilatix.liftoff.modules.favoriteseditor.view.FavoritesEditorFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoritesEditorRouter_Factory implements Factory<FavoritesEditorRouter> {
  private final Provider<FavoritesEditorFragment> fragmentProvider;

  public FavoritesEditorRouter_Factory(Provider<FavoritesEditorFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FavoritesEditorRouter get() {
    // With no recorded scope, each call asks the provider again and returns a distinct router.
    return newInstance(fragmentProvider.get());
  }

  public static FavoritesEditorRouter_Factory create(
      Provider<FavoritesEditorFragment> fragmentProvider) {
    return new FavoritesEditorRouter_Factory(fragmentProvider);
  }

  /**
   * This is the same constructor call that get ends in.
   */
  public static FavoritesEditorRouter newInstance(FavoritesEditorFragment fragment) {
    return new FavoritesEditorRouter(fragment);
  }
}
