package com.brilatix.app.data.officecapacity.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.entities.officecapacity.OfficeRequestEntity
import java.io.Serializable

/**
 * Every field defaults to null, so any subset of these keys decodes.
 */
@JsonClass(generateAdapter = true)
data class OfficeRequest(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "user_uuid") val userUuid: String? = null,
    @Json(name = "user_first_name") val userFirstName: String? = null,
    @Json(name = "company_uuid") val companyUuid: String? = null,
    @Json(name = "building_uuid") val buildingUuid: String? = null,
    @Json(name = "department") val department: String? = null,
    @Json(name = "date_requested") val dateRequested: String? = null,
    @Json(name = "arrival_time") val arrivalTime: String? = null,
    @Json(name = "priority_id") val priorityId: Int? = null,
    @Json(name = "approval_status_id") val approvalStatusId: Int? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "agreements") val agreements: List<String>? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "deleted_at") val deletedAt: String? = null
) : Serializable {
    /**
     * The arguments are positional, so their order must match OfficeRequestEntity's parameters.
     * Most are String?, so swapping two would still compile and would silently move values between
     * fields.
     */
    fun toDomainModel(): OfficeRequestEntity = OfficeRequestEntity(
        uuid,
        userUuid,
        userFirstName,
        companyUuid,
        buildingUuid,
        department,
        dateRequested,
        arrivalTime,
        priorityId,
        approvalStatusId,
        reason,
        agreements,
        createdAt,
        updatedAt,
        deletedAt
    )
}
