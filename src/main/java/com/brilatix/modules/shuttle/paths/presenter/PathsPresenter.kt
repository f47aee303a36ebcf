/*
 * Presents the paths screen by passing info clicks straight to the router. It keeps the bound
 * view, but no method here reads it.
 */
package com.brilatix.modules.shuttle.paths.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.paths.contract.PathsContract
import javax.inject.Inject

class PathsPresenter @Inject constructor(
    private val router: PathsContract.Router
) : PathsContract.Presenter {

    private var view: PathsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that is not a PathsContract.View leaves the field null instead of throwing.
        this.view = view as? PathsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun handleInfoClick(route: RouteEntity?) = router.openRouteInfo(route)
}
