/*
 * Backend stand-in routes for the company directory (CompaniesService; BuildingsRoutes serves CompaniesApiService):
 *   GET api/companies?search=&offset=&limit=&types=  a page of the caller's building's companies (header
 *       HqO-Building-UUID, else the user's default or first building), sorted by name; search matches the name,
 *       types is a comma-separated list of company types (VENDOR also matches is_vendor).
 *       {"data":{"companies":[...]},"total","count","paging":{"previous","next"}}; past the last page: no companies.
 *   GET api/companies/{companyUuid}  {"data": company}; 404 for an unknown one.
 * Data: seed section "companies" (with building_uuid).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object CompaniesRoutes : RouteSet {

    private const val DEFAULT_LIMIT = 15

    override fun register(routes: RouteRegistry) {
        routes.get("api/companies") { call ->
            val building = AmenitiesRoutes.callerBuilding(call) ?: return@get call.error(400, "No building")
            page(call, building)
        }
        routes.get("api/companies/{companyUuid}") { call ->
            val company = call.store.list("companies").firstOrNull { it["uuid"] == call.pathParams["companyUuid"] }
                ?: return@get call.error(404, "Company not found")
            Reply.ok(mapOf("data" to company - "building_uuid"))
        }
    }

    private fun page(call: Call, buildingUuid: String): Reply {
        val search = call.query["search"].orEmpty().trim()
        val types = call.query["types"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val matching = call.store.list("companies")
            .filter { it["building_uuid"] == buildingUuid }
            .filter { search.isEmpty() || (it["name"] as? String).orEmpty().contains(search, ignoreCase = true) }
            .filter { company -> types.isEmpty() || types.any { type -> matchesType(company, type) } }
            .sortedBy { (it["name"] as? String).orEmpty().lowercase() }
        val offset = call.queryInt("offset", 0).coerceAtLeast(0)
        val limit = call.queryInt("limit", DEFAULT_LIMIT).coerceAtLeast(1)
        val companies = matching.drop(offset).take(limit).map { it - "building_uuid" }
        return Reply.ok(
            mapOf(
                "data" to mapOf("companies" to companies),
                "total" to matching.size,
                "count" to companies.size,
                "paging" to mapOf(
                    "previous" to if (offset > 0) (offset - limit).coerceAtLeast(0).toString() else null,
                    "next" to if (offset + limit < matching.size) (offset + limit).toString() else null
                )
            )
        )
    }

    private fun matchesType(company: Map<String, Any?>, type: String): Boolean =
        (company["type"] as? String).equals(type, ignoreCase = true) ||
            (type.equals("VENDOR", ignoreCase = true) && company["is_vendor"] == true)
}
