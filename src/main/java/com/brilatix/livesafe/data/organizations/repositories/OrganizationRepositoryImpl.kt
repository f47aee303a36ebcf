/*
 * Loads a building's organization and turns an empty answer into an error.
 */
package com.brilatix.livesafe.data.organizations.repositories

import com.brilatix.livesafe.data.organizations.entities.Organization
import com.brilatix.livesafe.services.OrganizationApiService
import com.brilatix.livesafe.services.OrganizationRepository
import io.reactivex.Single
import javax.inject.Inject

class OrganizationRepositoryImpl @Inject constructor(
    private val apiService: OrganizationApiService
) : OrganizationRepository {

    /**
     * A missing organization becomes a NoSuchElementException, so subscribers see onError instead
     * of a null value.
     */
    override fun loadOrganization(buildingUuid: String?): Single<Organization> =
        apiService.getOrganization(buildingUuid).map { response ->
            response.organization ?: throw NoSuchElementException("No organization for $buildingUuid")
        }
}
