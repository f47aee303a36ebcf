/*
 * Declares the contracts of the routes screen. The view shows a list of routes, the presenter
 * reacts to a tapped route, and the router opens the paths of that route.
 */
package com.brilatix.modules.shuttle.routes.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.shuttle.RouteEntity

interface RoutesContract {

    interface View : BaseView {
        /** The building's routes; null when they could not be loaded. */
        fun setRoutes(routes: List<RouteEntity>?)
    }

    interface Presenter : BasePresenter {
        fun handleRouteClick(route: RouteEntity)
    }

    interface Router : BaseRouter {
        fun openPaths(route: RouteEntity)
    }
}
