/*
 * Acts as the home floor presenter; every lifecycle, binding and localization hook has an empty
 * body and keeps no state.
 */
package com.brilatix.liftoff.modules.homefloor.presenter

import com.brilatix.liftoff.modules.homefloor.contract.LiftoffHomeFloorContract
import com.brilatix.core.modules.view.BaseView

class LiftoffHomeFloorPresenter: LiftoffHomeFloorContract.Presenter {

    override fun onViewCreated() {
    }

    /**
     * Not declared by the contract, so it is reachable only through a LiftoffHomeFloorPresenter
     * reference.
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
