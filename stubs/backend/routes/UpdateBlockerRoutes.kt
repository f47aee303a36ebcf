/*
 * Backend stand-in routes for the update blocker:
 *   GET api/public/whitelabels?brand_identifier=X  {"data":{"whitelabels":[...]}}, the white-label apps of brand X
 *       (all of them when no brand is given).
 * Data: seed section "whitelabels" (uuid, brand_identifier, android_url, ios_url, icon_url).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object UpdateBlockerRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/public/whitelabels", public = true) { call ->
            val brand = call.query["brand_identifier"]
            val whitelabels = call.store.list("whitelabels").filter { brand == null || it["brand_identifier"] == brand }
            Reply.ok(mapOf("data" to mapOf("whitelabels" to whitelabels)))
        }
    }
}
