/*
 * Holds back loading stops until the view's localized texts have arrived. loadStops either runs
 * the request at once or parks it in pendingLoad, and the localization callback runs the parked
 * request. Only the last parked request survives, since a second loadStops before the texts
 * replaces the first.
 */
package com.brilatix.modules.shuttle.inboundoutbound.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.entities.shuttle.StopEntity
import com.brilatix.modules.shuttle.inboundoutbound.contract.PathContract
import com.brilatix.services.ShuttleRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class PathPresenter @Inject constructor(
    private val router: PathContract.Router,
    private val shuttleRepository: ShuttleRepository,
    private val localizationProvider: LocalizedStringsProvider
) : PathContract.Presenter {

    private var view: PathContract.View? = null
    private val disposables = CompositeDisposable()

    /**
     * Set only by the localization callback while a view is bound; unbindView resets it, so a
     * rebound view waits for its texts again.
     */
    private var isLocalized = false

    /** A stops load asked for before the texts arrived; the stop rows are built with them. */
    private var pendingLoad: (() -> Unit)? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? PathContract.View
    }

    override fun unbindView() {
        disposables.clear()
        isLocalized = false
        pendingLoad = null
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            // A callback that arrives with no view bound is ignored, leaving the flag unset and
            // any parked load waiting.
            localizationProvider.getValues(it) { texts ->
                view?.let { view ->
                    view.setLocalization(texts)
                    isLocalized = true
                    pendingLoad?.invoke()
                    pendingLoad = null
                }
            }
        }
    }

    override fun loadStops(routeId: String, pathId: String) {
        // The trailing Unit gives the lambda the () -> Unit type that pendingLoad holds, since
        // disposables.add returns a Boolean; null stops become an empty list.
        val load = {
            disposables.add(
                shuttleRepository.getPath(routeId, pathId)
                    .withDefaultProgressObserver(view)
                    .subscribe(
                        { path -> view?.setStops(path.stops.orEmpty().toMutableList()) },
                        { Timber.e(it) }
                    )
            )
            Unit
        }
        if (isLocalized) load() else pendingLoad = load
    }

    override fun handleStopClick(route: RouteEntity?, pathId: String, pathName: String, stop: StopEntity) =
        router.openStop(route, pathId, pathName, stop.id)
}
