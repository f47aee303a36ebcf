/*
 * Implements the alert sheet presenter with every lifecycle, localization and binding hook
 * returning Unit and doing nothing, so the sheet runs without presenter logic.
 */
package com.brilatix.liftoff.modules.alertbottomsheetdialog.presenter

import com.brilatix.liftoff.modules.alertbottomsheetdialog.contract.DialogBottomSheetAlertContract

import javax.inject.Inject

import com.brilatix.core.modules.view.BaseView

class DialogBottomSheetAlertPresenter @Inject constructor() :
    DialogBottomSheetAlertContract.Presenter {
    override fun onViewCreated() = Unit

    override fun loadLocalization(localizationKeys: List<String>?) = Unit

    /**
     * This is not an override, so it can be reached only through the concrete type.
     */
    fun onViewDestroyed() = Unit

    override fun <ViewType : BaseView> bindView(view: ViewType) = Unit

    override fun unbindView() = Unit
}
