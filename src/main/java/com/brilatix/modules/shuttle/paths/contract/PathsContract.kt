/*
 * Declares the contracts of the paths screen. A click on the info action goes from the presenter
 * to the router, carrying a route that may be null.
 */
package com.brilatix.modules.shuttle.paths.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.shuttle.RouteEntity

interface PathsContract {

    interface View : BaseView

    interface Presenter : BasePresenter {
        fun handleInfoClick(route: RouteEntity?)
    }

    interface Router : BaseRouter {
        fun openRouteInfo(route: RouteEntity?)
    }
}
