/*
 * Acts as the landing page presenter; every lifecycle, binding and localization hook has an empty
 * body and keeps no state.
 */
package com.brilatix.liftoff.modules.landingpage.presenter

import com.brilatix.liftoff.modules.landingpage.contract.LiftoffContract
import com.brilatix.core.modules.view.BaseView

class LiftoffPresenter: LiftoffContract.Presenter {

    override fun onViewCreated() {
    }

    /**
     * Not declared by the contract, so it is reachable only through a LiftoffPresenter reference.
     */
    fun onViewDestroyed() {
    }

    override fun <ViewType : BaseView> bindView(view: ViewType) {
    }

    override fun unbindView() {
    }

    override fun loadLocalization(keys: List<String>?) {
    }
}
