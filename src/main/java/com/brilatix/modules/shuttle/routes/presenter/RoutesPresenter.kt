/*
 * Presents the routes of a building. After the view is created, it requests texts for the view's
 * keys. When they arrive and a view is still bound, it shows them and then loads the routes of the
 * default building from the shuttle repository. A tapped route goes to the router, and unbindView
 * cancels whatever is still loading.
 */
package com.brilatix.modules.shuttle.routes.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.routes.contract.RoutesContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.ShuttleRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class RoutesPresenter @Inject constructor(
    private val router: RoutesContract.Router,
    private val shuttleRepository: ShuttleRepository,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val localizationProvider: LocalizedStringsProvider
) : RoutesContract.Presenter {

    private var view: RoutesContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? RoutesContract.View
    }

    override fun unbindView() {
        // Clearing before dropping the view stops a late result from arriving at a view that is
        // gone.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    /** The routes follow the texts, which their rows are built with. */
    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts ->
                view?.let { view ->
                    view.setLocalization(texts)
                    // If the keys are null, or the view is unbound before the texts arrive, the
                    // routes are never requested.
                    loadRoutes()
                }
            }
        }
    }

    private fun loadRoutes() {
        // The default building is fetched first and its uuid is used to get the routes; a building
        // without a uuid asks for the routes of an empty id.
        disposables.add(
            buildingsPublicRepository.defaultBuilding
                .flatMap { building -> shuttleRepository.getRoutes(building.uuid.orEmpty()) }
                .withDefaultProgressObserver(view)
                .subscribe(
                    { routes -> view?.setRoutes(routes) },
                    { error ->
                        Timber.e(error)
                        // Both a failed building lookup and a failed routes call end here, so the
                        // view always receives either a list or null.
                        view?.setRoutes(null)
                    }
                )
        )
    }

    override fun handleRouteClick(route: RouteEntity) = router.openPaths(route)
}
