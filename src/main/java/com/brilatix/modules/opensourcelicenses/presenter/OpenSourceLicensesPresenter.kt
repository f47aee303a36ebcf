/*
 * Loads the texts and the license list side by side when the view is created, neither waiting for
 * the other. Both reach the view only while it is bound.
 */
package com.brilatix.modules.opensourcelicenses.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.opensourcelicenses.contract.OpenSourceLicensesContract
import com.brilatix.services.OpenSourceLicensesRepository
import javax.inject.Inject
import timber.log.Timber

class OpenSourceLicensesPresenter @Inject constructor(
    private val openSourceLicensesRepository: OpenSourceLicensesRepository,
    private val localizationProvider: LocalizedStringsProvider
) : OpenSourceLicensesContract.Presenter {

    private var view: OpenSourceLicensesContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The as? cast leaves view null for a view of another type instead of throwing.
        this.view = view as? OpenSourceLicensesContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.getLocalizationKeys())
        // The subscription is not stored, so unbindView does not cancel it. A list arriving late
        // meets a null view and is dropped, and a failure is only logged.
        openSourceLicensesRepository.getOpenSourceLicenses()
            .withDefaultProgressObserver(view)
            .subscribe({ view?.setModules(it.toMutableList()) }, { Timber.e(it) })
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }
}
