/*
 * Backend stand-in routes for the home feed:
 *   GET api/buildings/{buildingUuid}/home-content?page=N  one page (from 1) of the building's categories
 *       with their contents, {"data":{"categories":[...]},"total","count","paging":{"previous","next"}};
 *       a page past the last one has no categories.
 *   GET api/buildings/{buildingUuid}/home-content/promoted  {"data":{"contents":[...]}}, the building's
 *       promoted contents.
 * Data: seed section "home_content" ({"categories": [...], "promoted": [...]}, each with building_uuid).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object HomeRoutes : RouteSet {

    private const val PAGE_SIZE = 2

    @Suppress("UNCHECKED_CAST")
    private fun section(items: Any?, buildingUuid: String?): List<Map<String, Any?>> =
        (items as? List<Map<String, Any?>>).orEmpty()
            .filter { it["building_uuid"] == buildingUuid }
            .map { it - "building_uuid" }

    override fun register(routes: RouteRegistry) {
        routes.get("api/buildings/{buildingUuid}/home-content") { call ->
            val all = section(call.store.obj("home_content")["categories"], call.pathParams["buildingUuid"])
            val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val categories = all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            val hasNext = page * PAGE_SIZE < all.size
            Reply.ok(
                mapOf(
                    "data" to mapOf("categories" to categories),
                    "total" to all.size,
                    "count" to categories.size,
                    "paging" to mapOf(
                        "previous" to if (page > 1) (page - 1).toString() else null,
                        "next" to if (hasNext) (page + 1).toString() else null
                    )
                )
            )
        }
        routes.get("api/buildings/{buildingUuid}/home-content/promoted") { call ->
            val promoted = section(call.store.obj("home_content")["promoted"], call.pathParams["buildingUuid"])
            Reply.ok(mapOf("data" to mapOf("contents" to promoted)))
        }
    }
}
