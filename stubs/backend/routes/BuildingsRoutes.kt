/*
 * Backend stand-in routes for the building data the app loads after sign-in: the user's buildings
 * (BuildingsPublicApiService), a building's theme (ThemeApiService), utility buttons
 * (TraitsApiService) and companies (CompaniesApiService). Seed: "buildings", "themes" and "traits"
 * (keyed by building uuid), "companies" (each with its "building_uuid").
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object BuildingsRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/buildings", handler = ::buildings)
        routes.get("api/buildings/{buildingUuid}/theme", handler = ::theme)
        routes.get("api/buildings/{buildingUuid}/traits", handler = ::traits)
        routes.get("api/buildings/{buildingUuid}/companies", handler = ::companies)
    }

    /** The buildings of the signed-in user, as BuildingData {data: {buildings}}. */
    private fun buildings(call: Call): Reply {
        val uuids = (call.user?.get("building_uuids") as? List<*>).orEmpty()
        val buildings = uuids.mapNotNull { (it as? String)?.let(call.store::buildingByUuid) }
            .map { it - "email_domains" }
        return Reply.ok(mapOf("data" to mapOf("buildings" to buildings)))
    }

    private fun knownBuilding(call: Call): Map<String, Any?>? {
        val uuid = call.pathParams["buildingUuid"] ?: return null
        val uuids = (call.user?.get("building_uuids") as? List<*>).orEmpty()
        return call.store.buildingByUuid(uuid)?.takeIf { uuid in uuids }
    }

    private fun theme(call: Call): Reply {
        val building = knownBuilding(call) ?: return call.error(404, "Unknown building")
        val theme = call.store.obj("themes")[building["uuid"]] ?: return call.error(404, "No theme for this building")
        return Reply.ok(theme)
    }

    /** TraitData {data: {utility_buttons}}, in their "order". */
    private fun traits(call: Call): Reply {
        val building = knownBuilding(call) ?: return call.error(404, "Unknown building")
        val buttons = (call.store.obj("traits")[building["uuid"]] as? List<*>).orEmpty()
            .sortedBy { ((it as? Map<*, *>)?.get("order") as? Number)?.toInt() ?: 0 }
        return Reply.ok(mapOf("data" to mapOf("utility_buttons" to buttons)))
    }

    /** CompanyData {data: {companies}, total, count, paging}: the building's companies by name, filtered by "search". */
    private fun companies(call: Call): Reply {
        val building = knownBuilding(call) ?: return call.error(404, "Unknown building")
        val search = call.query["search"]?.trim().orEmpty()
        val all = call.store.list("companies")
            .filter { it["building_uuid"] == building["uuid"] }
            .filter { search.isEmpty() || (it["name"] as? String).orEmpty().contains(search, ignoreCase = true) }
            .sortedBy { (it["name"] as? String).orEmpty() }
        val offset = call.queryInt("offset", 0).coerceAtLeast(0)
        val limit = call.queryInt("limit", all.size.coerceAtLeast(1)).coerceAtLeast(1)
        val page = all.drop(offset).take(limit).map { it - "building_uuid" }
        return Reply.ok(
            mapOf(
                "data" to mapOf("companies" to page),
                "total" to all.size,
                "count" to page.size,
                "paging" to mapOf("offset" to offset, "limit" to limit)
            )
        )
    }
}
