package com.brilatix.liftoff.modules.settings.presenter

import com.brilatix.liftoff.modules.settings.contract.LiftoffSettingsContract
import view.LocalizableLoadingView

/**
 * Every callback is empty, so this presenter holds no view reference or state.
 */
internal class LiftoffSettingsPresenter : LiftoffSettingsContract.Presenter {

    override fun <ViewType : LocalizableLoadingView> bindView(view: ViewType) {}

    override fun unbindView() {}

    override fun onViewCreated() {}

    override fun onViewDestroyed() {}

    override fun loadLocalization(locale: List<String>) {}
}
