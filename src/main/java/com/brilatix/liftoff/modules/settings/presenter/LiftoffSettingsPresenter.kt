/*
 * Settings presenter whose lifecycle and localization methods are all empty, so binding a view or
 * loading localization changes nothing.
 */
package com.brilatix.liftoff.modules.settings.presenter

import com.brilatix.liftoff.modules.settings.contract.LiftoffSettingsContract
import com.brilatix.core.modules.view.BaseView

internal class LiftoffSettingsPresenter : LiftoffSettingsContract.Presenter {

    override fun <ViewType : BaseView> bindView(view: ViewType) {}

    override fun unbindView() {}

    override fun onViewCreated() {}

    /**
     * It is not an override, so callers need the concrete type.
     */
    fun onViewDestroyed() {}

    override fun loadLocalization(locale: List<String>?) {}
}
