/*
 * Backend stand-in route for the white-label config (WhitelabelBaseUrlApiService): each brand's
 * config is a JSON string whose "apiDomain" is this stand-in's own address.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Json
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object WhitelabelRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/public/whitelabel", public = true) { call ->
            val host = call.headers["Host"] ?: return@get call.error(400, "Host header is required")
            Reply.ok(mapOf("PIKE4" to Json.write(mapOf("apiDomain" to "http://$host/"))))
        }
    }
}
