/*
 * Presents one stop of a path. After the view is created, it requests texts for the view's keys.
 * loadStop fetches the stop from the shuttle repository by its three ids and passes the result, or
 * null on failure, to the view. Pending loads live in a CompositeDisposable, which unbindView
 * clears.
 */
package com.brilatix.modules.shuttle.stop.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.shuttle.stop.contract.StopContract
import com.brilatix.services.ShuttleRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class StopPresenter @Inject constructor(
    private val router: StopContract.Router,
    private val shuttleRepository: ShuttleRepository,
    private val localizationProvider: LocalizedStringsProvider
) : StopContract.Presenter {

    private var view: StopContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? StopContract.View
    }

    override fun unbindView() {
        // Clearing first cancels a running stop load, so its callbacks never reach the next bound
        // view.
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            // The texts are set only if a view is still bound when they arrive.
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** Nothing is loaded without the route, path and stop ids. */
    override fun loadStop(routeId: String?, pathId: String?, stopId: String?) {
        // For example, a null path id returns here, and the view is never called, not even with
        // null.
        if (routeId == null || pathId == null || stopId == null) return
        disposables.add(
            shuttleRepository.getStop(routeId, pathId, stopId)
                .withDefaultProgressObserver(view)
                .subscribe(
                    { stop -> view?.setStop(stop) },
                    { error ->
                        Timber.e(error)
                        // On error the view is told there is no stop, so it can leave its loading
                        // state empty.
                        view?.setStop(null)
                    }
                )
        )
    }
}
