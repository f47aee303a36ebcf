package com.brilatix.liftoff.modules.homefloor.presenter

import com.brilatix.liftoff.modules.homefloor.contract.LiftoffHomeFloorContract
import f9.LocalizableLoadingView

class LiftoffHomeFloorPresenter: LiftoffHomeFloorContract.Presenter {

    override fun onViewCreated() {
    }

    override fun onViewDestroyed() {
    }

    override fun <ViewType : LocalizableLoadingView> bindView(view: ViewType) {
    }

    override fun unbindView() {
    }

    /**
     * The keys list is nullable, so any code placed here has to handle null.
     */
    override fun loadLocalization(keys: List<String>?) {
    }
}
