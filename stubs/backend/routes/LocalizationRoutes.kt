/*
 * Backend stand-in route for the localized texts: GET api/localization?lang=en answers a JSON object
 * key -> text for the language (falling back to "en").
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object LocalizationRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/localization", public = true) { call ->
            Reply.ok(call.store.localization(call.query["lang"] ?: "en"))
        }
    }
}
