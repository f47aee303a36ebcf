/*
 * Backend stand-in routes for the shuttle (ShuttleApiService):
 *   GET api/buildings/{buildingUuid}/shuttles                              {"data":{"routes":[route with its paths]}}
 *   GET api/shuttles/routes/{routeId}                                      {"data":{"route":route with its paths}}
 *   GET api/shuttles/routes/{routeId}/paths/{pathId}                       {"data":{"path":path with its stops}}
 *   GET api/shuttles/routes/{routeId}/paths/{pathId}/stops/{stopId}        {"data":{"stop":stop}}
 *   404 for an unknown route, path or stop.
 * A stop's "custom_schedule" is its departures of today (the server's clock and zone), each
 * {"time":"yyyy-MM-dd'T'HH:mm:ssZ"}, made from the seed's daily "times" ("HH:mm") or "every_minutes"
 * between "from" and "to" (default the whole day).
 * Data: seed section "shuttle_routes" (with building_uuid; paths with stops).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object ShuttleRoutes : RouteSet {

    private val TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    override fun register(routes: RouteRegistry) {
        routes.get("api/buildings/{buildingUuid}/shuttles") { call ->
            val routesOfBuilding = call.store.list("shuttle_routes")
                .filter { it["building_uuid"] == call.pathParams["buildingUuid"] }
                .map(::routeJson)
            Reply.ok(mapOf("data" to mapOf("routes" to routesOfBuilding)))
        }
        routes.get("api/shuttles/routes/{routeId}") { call ->
            val route = route(call) ?: return@get call.error(404, "Route not found")
            Reply.ok(mapOf("data" to mapOf("route" to routeJson(route))))
        }
        routes.get("api/shuttles/routes/{routeId}/paths/{pathId}") { call ->
            val path = route(call)?.let { path(call, it) } ?: return@get call.error(404, "Path not found")
            Reply.ok(mapOf("data" to mapOf("path" to pathJson(path) + ("stops" to stops(path).map { stopJson(call, path, it) }))))
        }
        routes.get("api/shuttles/routes/{routeId}/paths/{pathId}/stops/{stopId}") { call ->
            val path = route(call)?.let { path(call, it) } ?: return@get call.error(404, "Path not found")
            val stop = stops(path).firstOrNull { it["id"] == call.pathParams["stopId"] }
                ?: return@get call.error(404, "Stop not found")
            Reply.ok(mapOf("data" to mapOf("stop" to stopJson(call, path, stop))))
        }
    }

    private fun route(call: Call) = call.store.list("shuttle_routes").firstOrNull { it["id"] == call.pathParams["routeId"] }

    @Suppress("UNCHECKED_CAST")
    private fun paths(route: Map<String, Any?>) = (route["paths"] as? List<Map<String, Any?>>).orEmpty()

    private fun path(call: Call, route: Map<String, Any?>) = paths(route).firstOrNull { it["id"] == call.pathParams["pathId"] }

    @Suppress("UNCHECKED_CAST")
    private fun stops(path: Map<String, Any?>) = (path["stops"] as? List<Map<String, Any?>>).orEmpty()

    private fun routeJson(route: Map<String, Any?>): Map<String, Any?> =
        route - "building_uuid" + ("paths" to paths(route).map { pathJson(it) + ("route_id" to route["id"]) })

    private fun pathJson(path: Map<String, Any?>): Map<String, Any?> = path - "stops"

    private fun stopJson(call: Call, path: Map<String, Any?>, stop: Map<String, Any?>): Map<String, Any?> =
        stop - "times" - "every_minutes" - "from" - "to" + mapOf(
            "path_id" to path["id"],
            "custom_schedule" to todaysDepartures(call, stop).map { mapOf("time" to it) },
            "vehicles" to emptyList<Any>()
        )

    /** The stop's departures of today, in order. */
    private fun todaysDepartures(call: Call, stop: Map<String, Any?>): List<String> {
        val zone = ZoneId.systemDefault()
        val today = Instant.ofEpochMilli(call.store.clock()).atZone(zone).toLocalDate()
        val every = (stop["every_minutes"] as? Number)?.toLong()
        val times = if (every != null && every > 0) {
            val from = LocalTime.parse(stop["from"] as? String ?: "00:00")
            val to = LocalTime.parse(stop["to"] as? String ?: "23:59")
            generateSequence(from) { time -> time.plusMinutes(every).takeIf { it > time && !it.isAfter(to) } }
                .takeWhile { !it.isAfter(to) }
                .toList()
        } else {
            (stop["times"] as? List<*>).orEmpty().mapNotNull { (it as? String)?.let(LocalTime::parse) }.sorted()
        }
        return times.map { today.atTime(it).atZone(zone).format(TIME_FORMAT) }
    }
}
