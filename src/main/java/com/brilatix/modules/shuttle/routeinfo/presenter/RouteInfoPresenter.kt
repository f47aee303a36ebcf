/*
 * Presents one route. After the view is created, it requests texts for the view's localization
 * keys, and loadRoute fetches the route from the shuttle repository and hands it to the view.
 * Route loads are collected in one CompositeDisposable, which unbindView clears, so a pending load
 * is cancelled when the view goes away.
 */
package com.brilatix.modules.shuttle.routeinfo.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.shuttle.routeinfo.contract.RouteInfoContract
import com.brilatix.services.ShuttleRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class RouteInfoPresenter @Inject constructor(
    private val router: RouteInfoContract.Router,
    private val shuttleRepository: ShuttleRepository,
    private val localizationProvider: LocalizedStringsProvider
) : RouteInfoContract.Presenter {

    private var view: RouteInfoContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? RouteInfoContract.View
    }

    override fun unbindView() {
        // clear disposes the pending loads but leaves the container usable, so a later bind can
        // load again.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        // With no keys, no request is made and the view keeps its default texts.
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** Nothing is loaded without a route id. */
    override fun loadRoute(id: String?) {
        id ?: return
        // A failed load is only logged, so the view keeps whatever it showed before; the progress
        // wrapper is given the view as it was at call time.
        disposables.add(
            shuttleRepository.getRoute(id)
                .withDefaultProgressObserver(view)
                .subscribe(
                    { route -> view?.setRoute(route) },
                    { Timber.e(it) }
                )
        )
    }
}
