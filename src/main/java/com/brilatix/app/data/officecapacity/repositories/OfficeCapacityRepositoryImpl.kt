/*
 * Thin adapter over OfficeCapacityApiService that turns each network model into its domain entity.
 * It adds no caching and picks no schedulers, so the caller decides which threads the returned
 * streams use. Reads map lists element by element. The one write packs its arguments into a
 * request body and discards the created request.
 */
package com.brilatix.app.data.officecapacity.repositories

import com.brilatix.app.data.officecapacity.entities.AddOfficeRequestBody
import com.brilatix.app.data.officecapacity.entities.OfficeAgreement
import com.brilatix.app.data.officecapacity.entities.OfficeApprovalStatus
import com.brilatix.app.data.officecapacity.entities.OfficeMetadata
import com.brilatix.app.data.officecapacity.entities.OfficePriority
import com.brilatix.app.data.officecapacity.services.OfficeCapacityApiService
import com.brilatix.entities.officecapacity.OfficeAgreementEntity
import com.brilatix.entities.officecapacity.OfficeMetadataEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import com.brilatix.services.OfficeCapacityRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class OfficeCapacityRepositoryImpl @Inject constructor(
    private val service: OfficeCapacityApiService
) : OfficeCapacityRepository {

    override fun getRequests(buildingUuid: String, date: String): Single<List<OfficeRequestEntity>> =
        service.getRequests(buildingUuid, date).map { requests -> requests.map { it.toDomainModel() } }

    override fun getMetadata(buildingUuid: String, date: String): Single<OfficeMetadataEntity> =
        service.getMetadata(buildingUuid, date).map { it.toEntity() }

    override fun getPriorities(): Single<List<OfficePriorityEntity>> =
        service.getPriorities().map { priorities -> priorities.map { it.toEntity() } }

    /**
     * Approval statuses become OfficePriorityEntity, the same domain type as priorities, so
     * callers handle both lists in one shape.
     */
    override fun getApprovalStatuses(): Single<List<OfficePriorityEntity>> =
        service.getApprovalStatuses().map { statuses -> statuses.map { it.toEntity() } }

    override fun getAgreements(buildingUuid: String): Single<List<OfficeAgreementEntity>> =
        service.getAgreements(buildingUuid).map { agreements -> agreements.map { it.toEntity() } }

    /**
     * Arguments are passed to AddOfficeRequestBody by position, so reordering that class's
     * parameters would swap same-typed strings here. ignoreElement keeps only success or failure.
     */
    override fun addRequest(
        companyUuid: String?,
        buildingUuid: String,
        department: String?,
        dateRequested: String,
        arrivalTime: String,
        priorityId: Int?,
        reason: String?,
        agreements: List<String>?
    ): Completable = service.addRequest(
        AddOfficeRequestBody(companyUuid, buildingUuid, department, dateRequested, arrivalTime, priorityId, reason, agreements)
    ).ignoreElement()

    private fun OfficeMetadata.toEntity() = OfficeMetadataEntity(buildingCapacity, approvedRequestsCount)

    private fun OfficePriority.toEntity() = OfficePriorityEntity(id, uuid, description, name)

    private fun OfficeApprovalStatus.toEntity() = OfficePriorityEntity(id, uuid, description, name)

    private fun OfficeAgreement.toEntity() = OfficeAgreementEntity(uuid, description, isRequired, type)
}
