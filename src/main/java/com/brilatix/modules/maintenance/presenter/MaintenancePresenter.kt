/*
 * Shows the default building's name, then loads that building's traits and hands each finished
 * result to the view as its module list. bindView keeps the view, onViewCreated starts the single
 * load chain and unbindView cancels it. While no view is bound, the view calls are skipped.
 */
package com.brilatix.modules.maintenance.presenter

import android.content.SharedPreferences
import com.brilatix.core.data.repository.Status
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.maintenance.contract.MaintenanceContract
import com.brilatix.services.BuildingsPublicRepository
import com.brilatix.services.TraitsRepository
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/** The outage screen: the default building's name and the modules that still work (from the cache). */
class MaintenancePresenter @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val buildingsPublicRepository: BuildingsPublicRepository,
    private val traitsRepository: TraitsRepository,
    private val localizationProvider: LocalizedStringsProvider
) : MaintenanceContract.Presenter {

    private var view: MaintenanceContract.View? = null
    /**
     * The one running load; it is disposed before each new one and on unbind, so a repeated
     * onViewCreated does not leave two chains feeding the view.
     */
    private var loadDisposable: Disposable? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // A view that is not a MaintenanceContract.View is stored as null, so every later view
        // call is skipped.
        this.view = view as? MaintenanceContract.View
    }

    override fun unbindView() {
        loadDisposable?.dispose()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
        loadDisposable?.dispose()
        // The building is shown before its traits are asked for; flatMapObservable turns the one
        // building into the stream of trait updates.
        loadDisposable = buildingsPublicRepository.getDefaultBuilding()
            .doOnSuccess { building -> view?.setBuildingData(building) }
            .flatMapObservable { building -> traitsRepository.loadTraits(building.uuid.orEmpty()) }
            .withDefaultProgressObserver(view)
            .subscribe({ resource ->
                if (resource.status != Status.LOADING) {
                    // LOADING updates are skipped and any other status sets the modules, so the
                    // data may be null here; the flag is read from preferences under the key
                    // below, false when it is absent.
                    view?.setModules(resource.data, sharedPreferences.getBoolean(VORNADO_APP, false))
                }
            }, { error -> Timber.e(error) })
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    private companion object {
        const val VORNADO_APP = "VORNADO_APP"
    }
}
