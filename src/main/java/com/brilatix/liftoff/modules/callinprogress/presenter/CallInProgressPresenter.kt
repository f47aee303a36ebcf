package com.brilatix.liftoff.modules.callinprogress.presenter

import com.brilatix.liftoff.modules.callinprogress.contract.CallInProgressContract
import f9.LocalizableLoadingView

class CallInProgressPresenter: CallInProgressContract.Presenter {
    /**
     * Generic over any LocalizableLoadingView, so any contract View can be bound here.
     */
    override fun <ViewType : LocalizableLoadingView> bindView(view: ViewType) {
    }

    override fun unbindView() {
    }

    override fun loadLocalization(keys: List<String>) {
    }

    override fun onViewCreated() {
    }

    override fun onViewDestroyed() {
    }
}
