/*
 * Backend stand-in routes for office attendance requests (OfficeCapacityApiService):
 *   GET  api/office-capacity/priorities                               the request priorities
 *   GET  api/office-capacity/approval-statuses                        the approval statuses
 *   GET  api/office-capacity/buildings/{buildingUuid}/agreements      the building's terms to agree to
 *   GET  api/office-capacity/buildings/{buildingUuid}/metadata?date=  the building's capacity and the requests
 *        approved for the day
 *   GET  api/office-capacity/buildings/{buildingUuid}/requests?date=  the caller's requests of the day
 *   POST api/office-capacity/requests                                 a new request (AddOfficeRequestBody), stored
 *        pending for the caller's company: 403 without a company, 400 without a day, arrival time, known priority
 *        or every required agreement, 409 for a second request of the day or a building at capacity.
 * Days are "yyyy-MM-dd". Lists are JSON arrays, objects plain (no "data" envelope).
 * Data: seed sections "office_priorities", "office_approval_statuses", "office_agreements" and
 * "office_capacities" (with building_uuid); requests are kept in "office_requests".
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.UUID

object OfficeRoutes : RouteSet {

    private const val PENDING = "Pending"
    private const val APPROVED = "Approved"

    override fun register(routes: RouteRegistry) {
        routes.get("api/office-capacity/priorities") { call -> Reply.ok(call.store.list("office_priorities")) }
        routes.get("api/office-capacity/approval-statuses") { call -> Reply.ok(call.store.list("office_approval_statuses")) }
        routes.get("api/office-capacity/buildings/{buildingUuid}/agreements") { call ->
            Reply.ok(agreements(call, call.pathParams.getValue("buildingUuid")).map { it - "building_uuid" })
        }
        routes.get("api/office-capacity/buildings/{buildingUuid}/metadata", handler = ::metadata)
        routes.get("api/office-capacity/buildings/{buildingUuid}/requests", handler = ::requests)
        routes.post("api/office-capacity/requests", handler = ::create)
    }

    private fun metadata(call: Call): Reply {
        val buildingUuid = call.pathParams.getValue("buildingUuid")
        val date = day(call.query["date"]) ?: return call.error(400, "date must be yyyy-MM-dd")
        return Reply.ok(
            mapOf(
                "building_capacity" to capacity(call, buildingUuid),
                "approved_requests_count" to approvedCount(call, buildingUuid, date)
            )
        )
    }

    private fun requests(call: Call): Reply {
        val userUuid = call.session?.userUuid ?: return call.error(401, "Unauthorized")
        val buildingUuid = call.pathParams.getValue("buildingUuid")
        val date = day(call.query["date"]) ?: return call.error(400, "date must be yyyy-MM-dd")
        return Reply.ok(
            call.store.list("office_requests").filter {
                it["user_uuid"] == userUuid && it["building_uuid"] == buildingUuid &&
                    it["date_requested"] == date && it["deleted_at"] == null
            }
        )
    }

    private fun create(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val companyUuid = user["company_uuid"] as? String ?: return call.error(403, "Company not associated")
        val buildingUuid = call.bodyString("building_uuid")?.takeIf { it.isNotBlank() }
            ?: AmenitiesRoutes.callerBuilding(call)
            ?: return call.error(400, "building_uuid is required")
        val date = day(call.bodyString("date_requested")) ?: return call.error(400, "date_requested must be yyyy-MM-dd")
        val arrivalTime = call.bodyString("arrival_time")?.takeIf { it.isNotBlank() }
            ?: return call.error(400, "arrival_time is required")
        val priorityId = (call.bodyMap["priority_id"] as? Number)?.toLong()
        if (call.store.list("office_priorities").none { (it["id"] as? Number)?.toLong() == priorityId }) {
            return call.error(400, "priority_id is required")
        }
        val agreed = (call.bodyMap["agreements"] as? List<*>).orEmpty().filterIsInstance<String>()
        val missing = agreements(call, buildingUuid).filter { it["is_required"] == true && it["uuid"] !in agreed }
        if (missing.isNotEmpty()) {
            return call.error(400, "Required agreements missing", mapOf("agreements" to missing.map { it["uuid"] }))
        }
        val requests = call.store.list("office_requests")
        if (requests.any { it["user_uuid"] == user["uuid"] && it["date_requested"] == date && it["deleted_at"] == null }) {
            return call.error(409, "A request for this day already exists")
        }
        if (approvedCount(call, buildingUuid, date) >= capacity(call, buildingUuid)) {
            return call.error(409, "The office is at capacity on this day")
        }
        val now = Instant.ofEpochMilli(call.store.clock()).toString()
        val request = mutableMapOf<String, Any?>(
            "uuid" to UUID.randomUUID().toString(),
            "user_uuid" to user["uuid"],
            "user_first_name" to user["first_name"],
            "company_uuid" to companyUuid,
            "building_uuid" to buildingUuid,
            "department" to call.bodyString("department"),
            "date_requested" to date,
            "arrival_time" to arrivalTime,
            "priority_id" to priorityId,
            "approval_status_id" to statusId(call, PENDING),
            "reason" to call.bodyString("reason"),
            "agreements" to agreed,
            "created_at" to now,
            "updated_at" to now,
            "deleted_at" to null
        )
        requests.add(request)
        return Reply.created(request)
    }

    private fun agreements(call: Call, buildingUuid: String) =
        call.store.list("office_agreements").filter { it["building_uuid"] == buildingUuid }

    private fun capacity(call: Call, buildingUuid: String): Long =
        call.store.list("office_capacities").firstOrNull { it["building_uuid"] == buildingUuid }
            ?.let { (it["building_capacity"] as? Number)?.toLong() } ?: 0L

    private fun approvedCount(call: Call, buildingUuid: String, date: String): Long {
        val approved = statusId(call, APPROVED)
        return call.store.list("office_requests").count {
            it["building_uuid"] == buildingUuid && it["date_requested"] == date && it["deleted_at"] == null &&
                (it["approval_status_id"] as? Number)?.toLong() == approved
        }.toLong()
    }

    private fun statusId(call: Call, name: String): Long? =
        call.store.list("office_approval_statuses").firstOrNull { (it["name"] as? String).equals(name, ignoreCase = true) }
            ?.let { (it["id"] as? Number)?.toLong() }

    /** [value] when it is a "yyyy-MM-dd" day, else null. */
    private fun day(value: String?): String? = try {
        value?.let { LocalDate.parse(it).toString() }
    } catch (e: DateTimeParseException) {
        null
    }
}
