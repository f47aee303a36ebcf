package com.brilatix.liftoff.modules.callinprogress.presenter

import com.brilatix.liftoff.modules.callinprogress.contract.CallInProgressContract
import com.brilatix.core.modules.view.BaseView

class CallInProgressPresenter: CallInProgressContract.Presenter {
    /**
     * Generic over any BaseView, so any contract View can be bound here.
     */
    override fun <ViewType : BaseView> bindView(view: ViewType) {
    }

    override fun unbindView() {
    }

    override fun loadLocalization(keys: List<String>?) {
    }

    override fun onViewCreated() {
    }

    fun onViewDestroyed() {
    }
}
