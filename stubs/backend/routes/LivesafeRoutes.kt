/*
 * Backend stand-in routes for LiveSafe (OrganizationApiService):
 *   GET api/livesafe/buildings/{buildingUuid}/organization  {"data": the building's safety organization}; 404 when
 *       the building has none.
 * Data: seed section "livesafe_organizations" (alt_building_uuid names the building).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object LivesafeRoutes : RouteSet {
    override fun register(routes: RouteRegistry) {
        routes.get("api/livesafe/buildings/{buildingUuid}/organization") { call ->
            val organization = call.store.list("livesafe_organizations")
                .firstOrNull { it["alt_building_uuid"] == call.pathParams["buildingUuid"] }
                ?: return@get call.error(404, "No organization for this building")
            Reply.ok(mapOf("data" to organization))
        }
    }
}
