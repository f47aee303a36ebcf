/*
 * Presenter for the paged company list. Each loadData call fetches one page, optionally narrowed
 * by types, and hands it to the view; a failure reaches the view as null. Clicks go straight to
 * the router, and unbindView disposes pending loads before dropping the view.
 */
package com.brilatix.modules.companies.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.company.CompanyEntity
import com.brilatix.modules.companies.contract.CompaniesContract
import com.brilatix.services.CompaniesRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class CompaniesPresenter @Inject constructor(
    private val router: CompaniesContract.Router,
    private val companiesRepository: CompaniesRepository,
    private val localizationProvider: LocalizedStringsProvider
) : CompaniesContract.Presenter {

    private var view: CompaniesContract.View? = null
    private val disposables = CompositeDisposable()

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? CompaniesContract.View
    }

    override fun unbindView() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** The first page shows the screen's progress; later pages load while the list stays shown. */
    override fun loadData(page: Int, filteredTypes: String?) {
        // With FIRST_PAGE at 0, loadData(0, null) shows progress on the view. loadData(1, null)
        // passes null to the progress observer instead, so no progress is shown for that page.
        disposables.add(
            companiesRepository.loadCompanies(page, filteredTypes)
                .withDefaultProgressObserver(if (page == FIRST_PAGE) view else null)
                .subscribe(
                    { companies -> view?.setCompanies(companies) },
                    { error ->
                        Timber.e(error)
                        // Errors are logged and reported as null, which the contract defines as a
                        // failed page.
                        view?.setCompanies(null)
                    }
                )
        )
    }

    override fun handleCompanyClick(company: CompanyEntity) {
        router.openCompanyDetails(company)
    }

    private companion object {
        /**
         * Matches the contract's default page of 0, so a call using the default shows progress.
         */
        const val FIRST_PAGE = 0
    }
}
