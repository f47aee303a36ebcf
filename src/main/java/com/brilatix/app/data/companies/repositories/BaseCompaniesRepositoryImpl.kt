/*
 * Serves company data by fetching from a remote service, caching single companies in a local DAO
 * and paging company lists through the inherited resource repository. loadCompanies wraps its
 * arguments in a request for loadResource, which runs the service call built by createFlowMapper,
 * and each result is converted to domain models. fetchCompany reads only the local cache, which
 * refreshCompany fills. The paging flag canLoadMore is shared state, and CompaniesFlow receives
 * this repository.
 */
package com.brilatix.app.data.companies.repositories

import android.content.Context
import com.brilatix.app.data.companies.entities.Company
import dao.CompanyDao
import domain.CompaniesRepository
import entity.CompanyEntity
import flows.CompaniesFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.CompanyModel
import remote.CompaniesService
import repository.BaseResourceRepository
import repository.FlowMapper
import request.CompaniesRequest
import resource.Resource
import resource.ResourceStatus
import util.suspendFlow

abstract class BaseCompaniesRepositoryImpl(
    context: Context,
    private val service: CompaniesService,
    private val companyDao: CompanyDao
) : BaseResourceRepository<CompaniesRequest, List<Company>>(), CompaniesRepository {

    /**
     * Location, offset and limit are passed as null, and missing data or a missing list yields an
     * empty list.
     */
    final override suspend fun fetchCompanies(search: String): List<CompanyModel> =
        service.getCompanies(search, null, null, null).data?.companies
            ?.map { it.toDomainModel() } ?: emptyList()

    final override suspend fun fetchCompany(companyUuid: String): CompanyModel =
        companyDao.getCompany(companyUuid).run {
            Company(
                uuid, name, address1, city, state, zipCode, latitude, longitude, tagline, url,
                menuLink, heroImageUrl, logoUrl, description, directions, startingTime,
                endingTime, twitterHandle, facebookHandle, phoneNumber, isVendor, isOrderingEnabled, type
            ).toDomainModel()
        }

    /**
     * A null uuid is sent as an empty string, and the response is stored before mapping so a later
     * fetchCompany can read it.
     */
    final override suspend fun refreshCompany(companyUuid: String?): CompanyModel =
        service.getCompany(companyUuid = companyUuid.orEmpty()).data
            .apply {
                companyDao.insertCompany(
                    CompanyEntity(
                        uuid.orEmpty(), name, address1, city, state, zipcode, latitude, longitude,
                        tagline, url, menuLink, heroImageUrl, logoUrl, description, directions,
                        startingTime, endingTime, twitterHandle, facebookHandle, phoneNumber, isVendor, isOrderingEnabled, type
                    )
                )
            }
            .toDomainModel()

    /**
     * Paging guard: reset on the first page and checked before every load.
     */
    var canLoadMore = true

    final override suspend fun loadCompanies(
        latLon: String?,
        offset: Int,
        search: String,
        types: String?
    ): Flow<Resource<List<CompanyModel>>> {
        // Offset counts pages, so page zero starts a new listing and allows loading again.
        if (offset == 0) { canLoadMore = true }
        if (!canLoadMore) throw CompaniesAllEntitiesException()
        // Pages are turned into item offsets, so page 2 requests items from offset 30.
        return loadResource(CompaniesRequest(latLon, offset * ITEM_LIMIT, search, types)).map { resource ->
            val data = resource.data?.map { it.toDomainModel() }
            when (resource.status) {
                ResourceStatus.SUCCESS -> Resource.success(data)
                // Loading emits an empty list, not partial data.
                ResourceStatus.LOADING -> Resource.loading(emptyList<CompanyModel>())
                ResourceStatus.ERROR ->
                    // No more elements is reported as an empty success
                    if (resource.error is NoSuchElementException) {
                        Resource.success(emptyList<CompanyModel>())
                    } else {
                        // Other errors keep whatever data was mapped.
                        Resource.error(data, resource.error)
                    }
            }
        }
    }

    final override fun createFlowMapper(): FlowMapper<CompaniesRequest, List<Company>> =
        object : FlowMapper<CompaniesRequest, List<Company>> {

            override suspend fun map(companiesRequest: CompaniesRequest): CompaniesFlow {
                val companiesFlow = suspendFlow {
                    // The service call happens inside the flow, and null data gives an empty list.
                    service.getCompanies(
                        companiesRequest.search, companiesRequest.latLon, companiesRequest.offset, ITEM_LIMIT,
                        companiesRequest.types
                    ).data?.companies.orEmpty()
                }
                return CompaniesFlow(companiesFlow, this@BaseCompaniesRepositoryImpl)
            }
        }

    class CompaniesAllEntitiesException : RuntimeException()

    companion object {
        /**
         * Page size, used both as the request limit and to scale page offsets.
         */
        private const val ITEM_LIMIT = 15
    }
}
