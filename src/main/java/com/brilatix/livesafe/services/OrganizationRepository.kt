package com.brilatix.livesafe.services

import com.brilatix.livesafe.data.organizations.entities.Organization
import io.reactivex.Single

interface OrganizationRepository {
    /** The safety organization of the building. */
    fun loadOrganization(buildingUuid: String?): Single<Organization>
}
