/*
 * Implements the registration presenter's lifecycle and localization calls as no-ops, so calls in
 * any order have no effect.
 */
package com.brilatix.liftoff.modules.registration.presenter

import com.brilatix.liftoff.modules.registration.contract.LiftoffRegistrationContract
import com.brilatix.core.modules.view.BaseView

internal class LiftoffRegistrationPresenter : LiftoffRegistrationContract.Presenter {

    override fun <ViewType : BaseView> bindView(view: ViewType) {}

    override fun unbindView() {}

    override fun onViewCreated() {}

    /**
     * It is declared without override, so only callers holding the concrete type can reach it.
     */
    fun onViewDestroyed() {}

    override fun loadLocalization(locale: List<String>?) {}
}
