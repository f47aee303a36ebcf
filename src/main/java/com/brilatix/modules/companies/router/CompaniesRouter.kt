/*
 * Navigation from the company list. A company's details are pushed onto the back stack, and finish
 * closes the whole hosting activity, doing nothing if the fragment is detached.
 */
package com.brilatix.modules.companies.router

import com.brilatix.entities.company.CompanyEntity
import com.brilatix.modules.companies.contract.CompaniesContract
import com.brilatix.modules.companies.view.CompaniesFragment
import com.brilatix.modules.companydetails.view.CompanyDetailsFragment
import javax.inject.Inject

class CompaniesRouter @Inject constructor(
    private val fragment: CompaniesFragment
) : CompaniesContract.Router {

    override fun openCompanyDetails(company: CompanyEntity) =
        fragment.navigateToFragment(CompanyDetailsFragment.newInstance(company), addToBackStack = true)

    override fun finish() {
        fragment.activity?.finish()
    }
}
