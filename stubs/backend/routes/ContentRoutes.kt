/*
 * Backend stand-in routes for single articles, event attendance and the spotlight feed:
 *   GET    api/posts/{uuid}, api/events/{uuid}, api/offers/{uuid}  {"data": {...}}, 404 for an unknown uuid
 *          or one of a building the caller doesn't belong to.
 *   POST   api/events/{uuid}/rsvp  adds the caller to the event's "attendants" (409 when the event takes
 *          no RSVP or is at capacity); DELETE the same path removes the caller.
 *   GET    api/buildings/{buildingUuid}/spotlight?page=N  {"data": [...]}, one page (from 1) of the
 *          building's spotlight categories with their contents; a page past the last one is empty.
 * Data: seed sections "articles", "events", "offers" and "spotlight_categories" (each with building_uuid).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object ContentRoutes : RouteSet {

    private const val PAGE_SIZE = 2

    override fun register(routes: RouteRegistry) {
        routes.get("api/posts/{uuid}") { call -> single(call, "articles") }
        routes.get("api/events/{uuid}") { call -> single(call, "events") }
        routes.get("api/offers/{uuid}") { call -> single(call, "offers") }
        routes.post("api/events/{uuid}/rsvp") { call -> rsvp(call, attend = true) }
        routes.delete("api/events/{uuid}/rsvp") { call -> rsvp(call, attend = false) }
        routes.get("api/buildings/{buildingUuid}/spotlight") { call ->
            val buildingUuid = call.pathParams["buildingUuid"]
            if (!belongs(call, buildingUuid)) return@get call.error(404, "Not found")
            val page = call.queryInt("page", 1).coerceAtLeast(1)
            val categories = call.store.list("spotlight_categories")
                .filter { it["building_uuid"] == buildingUuid }
                .drop((page - 1) * PAGE_SIZE)
                .take(PAGE_SIZE)
                .map { it - "building_uuid" }
            Reply.ok(mapOf("data" to categories))
        }
    }

    private fun belongs(call: Call, buildingUuid: Any?): Boolean =
        (call.user?.get("building_uuids") as? List<*>).orEmpty().contains(buildingUuid)

    private fun find(call: Call, collection: String): MutableMap<String, Any?>? =
        call.store.list(collection)
            .firstOrNull { it["uuid"] == call.pathParams["uuid"] }
            ?.takeIf { belongs(call, it["building_uuid"]) }

    private fun single(call: Call, collection: String): Reply =
        find(call, collection)?.let { Reply.ok(mapOf("data" to it - "building_uuid")) }
            ?: call.error(404, "Not found")

    @Suppress("UNCHECKED_CAST")
    private fun rsvp(call: Call, attend: Boolean): Reply {
        val event = find(call, "events") ?: return call.error(404, "Not found")
        val userUuid = call.session?.userUuid ?: return call.error(401, "Unauthorized")
        val attendants = (event["attendants"] as? MutableList<Any?>) ?: mutableListOf<Any?>().also { event["attendants"] = it }
        if (attend) {
            if (event["rsvp_enabled"] != true) return call.error(409, "This event takes no RSVP")
            if (userUuid !in attendants) {
                val capacity = (event["capacity"] as? Number)?.toInt()
                if (capacity != null && attendants.size >= capacity) return call.error(409, "The event is at capacity")
                attendants.add(userUuid)
            }
        } else {
            attendants.remove(userUuid)
        }
        return Reply.noContent()
    }
}
