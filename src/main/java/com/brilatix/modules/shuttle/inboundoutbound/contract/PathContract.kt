/*
 * Declares one path page. The presenter loads the stops for a route and path id and reacts to a
 * stop tap. The view receives the stops, and the router opens a stop with its route, path id and
 * path name.
 */
package com.brilatix.modules.shuttle.inboundoutbound.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.entities.shuttle.StopEntity

interface PathContract {

    interface View : BaseView {
        fun setStops(stops: MutableList<StopEntity>)
    }

    interface Presenter : BasePresenter {
        fun loadStops(routeId: String, pathId: String)
        fun handleStopClick(route: RouteEntity?, pathId: String, pathName: String, stop: StopEntity)
    }

    interface Router : BaseRouter {
        fun openStop(route: RouteEntity?, pathId: String, pathName: String, stopId: String?)
    }
}
