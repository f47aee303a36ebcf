/*
 * Backend stand-in routes for NotificationsApiService: the signed-in user's notifications (seed
 * "notifications", each with its user_uuid), marking one read, and the device's push token.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object NotificationsRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/users/me/notifications", handler = ::list)
        routes.put("api/users/me/notifications/{id}/read", handler = ::read)
        routes.put("api/users/me/push-token", handler = ::pushToken)
    }

    /** The user's notifications, newest first. */
    private fun list(call: Call): Reply {
        val userUuid = call.session?.userUuid ?: return call.error(401, "Unauthorized")
        return Reply.ok(
            call.store.list("notifications")
                .filter { it["user_uuid"] == userUuid }
                .sortedByDescending { it["created_at"] as? String }
                .map { it.wire() }
        )
    }

    /** Sets read_at (once) on the user's notification. */
    private fun read(call: Call): Reply {
        val userUuid = call.session?.userUuid ?: return call.error(401, "Unauthorized")
        val id = call.pathParams["id"]?.toLongOrNull()
        val notification = call.store.list("notifications")
            .firstOrNull { (it["id"] as? Number)?.toLong() == id && it["user_uuid"] == userUuid }
            ?: return call.error(404, "Notification not found")
        if ((notification["read_at"] as? String).isNullOrBlank()) {
            notification["read_at"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date(call.store.clock()))
        }
        return Reply.ok(notification.wire())
    }

    private fun pushToken(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val token = call.bodyString("token")?.takeIf { it.isNotBlank() } ?: return call.error(400, "token is required")
        user["push_token"] = token
        return Reply.noContent()
    }

    private fun Map<String, Any?>.wire(): Map<String, Any?> = this - "user_uuid"
}
