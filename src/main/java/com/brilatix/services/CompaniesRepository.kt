package com.brilatix.services

import com.brilatix.entities.company.CompanyEntity
import io.reactivex.Single

interface CompaniesRepository : domain.CompaniesRepository {

    /** The signed-in user's company among the building's companies; an empty entity when none is. */
    fun getAllCompanies(buildingUuid: String): Single<CompanyEntity>

    /** Page [page] (from 0) of the building's companies of [filteredTypes] (comma-separated, all when null); empty past the last. */
    fun loadCompanies(page: Int, filteredTypes: String?): Single<List<CompanyEntity>>

    fun loadCompany(companyUuid: String): Single<CompanyEntity>
}
