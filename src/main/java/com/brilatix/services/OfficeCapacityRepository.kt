/*
 * Read calls return Singles, either for one building and date or for lists that do not depend on
 * the building. addRequest submits one request as a Completable that only signals success or
 * failure.
 */
package com.brilatix.services

import com.brilatix.entities.officecapacity.OfficeAgreementEntity
import com.brilatix.entities.officecapacity.OfficeMetadataEntity
import com.brilatix.entities.officecapacity.OfficePriorityEntity
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import io.reactivex.Completable
import io.reactivex.Single

/** Office attendance requests of the signed-in user; dates are "yyyy-MM-dd". */
interface OfficeCapacityRepository {

    fun getRequests(buildingUuid: String, date: String): Single<List<OfficeRequestEntity>>

    fun getMetadata(buildingUuid: String, date: String): Single<OfficeMetadataEntity>

    fun getPriorities(): Single<List<OfficePriorityEntity>>

    /**
     * Statuses come back as OfficePriorityEntity, the same type as priorities.
     */
    fun getApprovalStatuses(): Single<List<OfficePriorityEntity>>

    fun getAgreements(buildingUuid: String): Single<List<OfficeAgreementEntity>>

    /**
     * dateRequested uses the date format above, and nullable fields may be passed as null.
     */
    fun addRequest(
        companyUuid: String?,
        buildingUuid: String,
        department: String?,
        dateRequested: String,
        arrivalTime: String,
        priorityId: Int?,
        reason: String?,
        agreements: List<String>?
    ): Completable
}
