/*
 * Presenter for the company details screen. It fetches one company from CompaniesRepository with
 * progress on the view, shows it and forwards action urls to the router. Subscriptions live in a
 * CompositeDisposable cleared on unbind, so a load still running when the view goes away is
 * disposed.
 */
package com.brilatix.modules.companydetails.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.modules.companydetails.contract.CompanyDetailsContract
import com.brilatix.services.CompaniesRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class CompanyDetailsPresenter @Inject constructor(
    private val router: CompanyDetailsContract.Router,
    private val companiesRepository: CompaniesRepository,
    private val localizationProvider: LocalizedStringsProvider
) : CompanyDetailsContract.Presenter {

    private var view: CompanyDetailsContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? CompanyDetailsContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    /**
     * Localized texts are requested as soon as the view exists, using the keys the view lists.
     */
    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    override fun loadCompanyInfo(companyUuid: String) {
        // A failed load is only logged; the view gets no call and keeps whatever it showed before.
        disposables.add(
            companiesRepository.loadCompany(companyUuid)
                .withDefaultProgressObserver(view)
                .subscribe({ company -> view?.setCompany(company) }, { Timber.e(it) })
        )
    }

    /** Description links and "More information" open in the browser. */
    override fun handleActionClick(url: String) {
        router.openAction(url)
    }
}
