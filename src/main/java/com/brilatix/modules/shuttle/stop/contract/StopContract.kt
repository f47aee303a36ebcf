/*
 * Declares the contracts of the stop screen. The presenter loads a stop by route, path and stop
 * ids, any of which may be null, and the view receives the stop or null.
 */
package com.brilatix.modules.shuttle.stop.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.shuttle.StopEntity

interface StopContract {

    interface View : BaseView {
        fun setStop(stop: StopEntity?)
    }

    interface Presenter : BasePresenter {
        fun loadStop(routeId: String?, pathId: String?, stopId: String?)
    }

    interface Router : BaseRouter
}
