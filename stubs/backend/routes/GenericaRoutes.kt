/*
 * Backend stand-in routes for Generica (com.renviren GenericaApiService):
 *   GET api/generica/photo  the first photo of seed section "generica_photos" ({title, url}); 404 when there is none.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object GenericaRoutes : RouteSet {
    override fun register(routes: RouteRegistry) {
        routes.get("api/generica/photo") { call ->
            val photo = call.store.list("generica_photos").firstOrNull()
                ?: return@get call.error(404, "No photo")
            Reply.ok(photo)
        }
    }
}
