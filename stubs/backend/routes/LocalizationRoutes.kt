/*
 * Backend stand-in route for the localized texts: GET api/localization?lang=en[&keys=a,b]
 * answers a JSON object key -> text for the language (falling back to "en"), only the given keys
 * when `keys` is set.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object LocalizationRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/localization", public = true) { call ->
            val texts = call.store.localization(call.query["lang"] ?: "en")
            val keys = call.query["keys"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            Reply.ok(if (keys == null) texts else texts.filterKeys { it in keys })
        }
    }
}
