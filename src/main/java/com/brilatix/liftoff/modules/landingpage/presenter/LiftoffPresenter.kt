package com.brilatix.liftoff.modules.landingpage.presenter

import com.brilatix.liftoff.modules.landingpage.contract.LiftoffContract
import f9.LocalizableLoadingView

class LiftoffPresenter: LiftoffContract.Presenter {

    override fun onViewCreated() {
    }

    override fun onViewDestroyed() {
    }

    override fun <ViewType : LocalizableLoadingView> bindView(view: ViewType) {
    }

    override fun unbindView() {
    }

    /**
     * The keys list is nullable, so any code placed here must handle null.
     */
    override fun loadLocalization(keys: List<String>?) {
    }
}
