/*
 * Warning presenter whose lifecycle and localization methods all do nothing.
 */
package com.brilatix.liftoff.modules.warning.presenter

import com.brilatix.liftoff.modules.warning.contract.WarningContract
import com.brilatix.core.modules.view.BaseView

internal class WarningPresenter : WarningContract.Presenter {

    override fun <ViewType : BaseView> bindView(view: ViewType) {}

    override fun unbindView() {}

    override fun onViewCreated() {}

    /**
     * It is declared without override, so it is not part of the Presenter interface.
     */
    fun onViewDestroyed() {}

    override fun loadLocalization(locale: List<String>?) {}
}
