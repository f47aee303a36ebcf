package domain

import kotlinx.coroutines.flow.Flow
import model.CompanyModel
import resource.Resource

/** The building's companies, for coroutine callers. */
interface CompaniesRepository {

    suspend fun fetchCompanies(search: String): List<CompanyModel>

    /** The company as last cached by [refreshCompany]. */
    suspend fun fetchCompany(companyUuid: String): CompanyModel

    suspend fun refreshCompany(companyUuid: String?): CompanyModel

    /** Page [offset] (a page index) of the companies of [types] (comma-separated, all when null). */
    suspend fun loadCompanies(
        latLon: String?,
        offset: Int,
        search: String,
        types: String? = null
    ): Flow<Resource<List<CompanyModel>>>
}
