/*
 * Backend stand-in routes for the signed-in user: the profile (UserInfoApiService), the rewards
 * wallet (WalletApiService) and analytics events (TrackApiService, kept in "track_events").
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object UserInfoRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/users/me", handler = ::me)
        routes.get("api/users/me/wallet", handler = ::wallet)
        routes.post("api/track", handler = ::track)
    }

    /** UserInfo: the user without the password, with the first of their buildings as default. */
    private fun me(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val defaultBuilding = user["default_building_uuid"] ?: (user["building_uuids"] as? List<*>)?.firstOrNull()
        return Reply.ok(user - "password" - "building_uuids" + ("default_building_uuid" to defaultBuilding))
    }

    private fun wallet(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val wallet = user["wallet"] as? Map<*, *>
        return Reply.ok(
            mapOf(
                "data" to mapOf(
                    "point_balance" to ((wallet?.get("point_balance") as? Number)?.toLong() ?: 0L),
                    "currency_type" to (wallet?.get("currency_type") ?: "USD")
                )
            )
        )
    }

    /** Stores a TrackEventV1 {event_type, properties} with the user's uuid. */
    private fun track(call: Call): Reply {
        val eventType = call.bodyString("event_type") ?: return call.error(400, "event_type is required")
        call.store.list("track_events").add(
            mutableMapOf(
                "event_type" to eventType,
                "properties" to call.bodyMap["properties"],
                "user_uuid" to call.session?.userUuid
            )
        )
        return Reply.noContent()
    }
}
