/*
 * Builds DialogBottomSheetAlertRouter instances for Dagger from a provider of the alert dialog
 * fragment. Callers either wrap the provider with create and call get, or pass a fragment they
 * already hold to newInstance. Both paths end in the same constructor call.
 */
package com.brilatix.liftoff.modules.alertbottomsheetdialog.router;

import com.brilatix.liftoff.modules.alertbottomsheetdialog.view.LiftoffBottomSheetAlertDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogBottomSheetAlertRouter_Factory implements Factory<DialogBottomSheetAlertRouter> {
  private final Provider<LiftoffBottomSheetAlertDialog> fragmentProvider;

  public DialogBottomSheetAlertRouter_Factory(Provider<LiftoffBottomSheetAlertDialog> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DialogBottomSheetAlertRouter get() {
    // The provider is asked again on each call. With no scope recorded on the class, each call
    // returns a new router.
    return newInstance(fragmentProvider.get());
  }

  public static DialogBottomSheetAlertRouter_Factory create(
      javax.inject.Provider<LiftoffBottomSheetAlertDialog> fragmentProvider) {
    return new DialogBottomSheetAlertRouter_Factory(fragmentProvider);
  }

  public static DialogBottomSheetAlertRouter newInstance(
      LiftoffBottomSheetAlertDialog fragment) {
    return new DialogBottomSheetAlertRouter(fragment);
  }
}
