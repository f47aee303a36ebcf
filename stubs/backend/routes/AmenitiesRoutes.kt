/*
 * Backend stand-in routes for the amenities (AmenitiesService):
 *   GET api/amenities  the amenity categories of the caller's building (header HqO-Building-UUID, else the
 *       user's default or first building) as a JSON array, sorted by category_name, each with its amenities.
 * Data: seed section "amenities" (categories with building_uuid).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object AmenitiesRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/amenities", handler = ::amenities)
    }

    private fun amenities(call: Call): Reply {
        val buildingUuid = callerBuilding(call) ?: return call.error(400, "No building")
        val categories = call.store.list("amenities")
            .filter { it["building_uuid"] == buildingUuid }
            .sortedBy { (it["category_name"] as? String).orEmpty().lowercase() }
            .map { it - "building_uuid" }
        return Reply.ok(categories)
    }

    /** The building the app sent in its HqO-Building-UUID header, else the user's default or first one. */
    fun callerBuilding(call: Call): String? =
        call.headers["HqO-Building-UUID"]?.takeIf { it.isNotBlank() }
            ?: call.user?.get("default_building_uuid") as? String
            ?: (call.user?.get("building_uuids") as? List<*>)?.firstOrNull() as? String
}
