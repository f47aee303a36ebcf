package com.brilatix.modules.companies.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView
import com.brilatix.entities.company.CompanyEntity

interface CompaniesContract {

    interface View : BaseView {
        /** One page of companies; null when the page failed to load. */
        fun setCompanies(companies: List<CompanyEntity>?)
    }

    interface Presenter : BasePresenter {
        /** [filteredTypes]: the company types to list, comma-separated; all when null. */
        fun loadData(page: Int = 0, filteredTypes: String?)
        fun handleCompanyClick(company: CompanyEntity)
    }

    interface Router : BaseRouter {
        fun openCompanyDetails(company: CompanyEntity)
    }
}
