/*
 * Backend stand-in route for the farm picker's list (FarmsApiService): GET api/public/farms answers
 * the store's "farms" (url, description). A "{host}" in a farm's url stands for the host:port the
 * request reached, so a farm can name this server.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object FarmsRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/public/farms", public = true) { call ->
            val host = call.headers["Host"].orEmpty()
            Reply.ok(call.store.list("farms").map { farm ->
                mapOf(
                    "url" to (farm["url"] as? String)?.replace("{host}", host),
                    "description" to farm["description"],
                )
            })
        }
    }
}
