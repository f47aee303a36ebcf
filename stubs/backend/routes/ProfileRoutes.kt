/*
 * Backend stand-in routes for the profile screens (UserInfoApiService): changing the signed-in user
 * (PATCH api/users/me: avatar, default building, names, acceptances) and uploading an image of them
 * (POST api/users/me/images, Base64 body; the image's path is a data URL of it), and changing their
 * password (POST api/auth/update-password: the current password must match).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import java.util.Base64

object ProfileRoutes : RouteSet {

    /** UserUpdate's keys -> the user's fields they change. */
    private val UPDATABLE = mapOf(
        "avatar_url" to "avatar_url",
        "first_name" to "first_name",
        "last_name" to "last_name",
        "is_term_accepted" to "terms_accepted",
        "is_email_accepted" to "email_accepted",
    )

    override fun register(routes: RouteRegistry) {
        routes.patch("api/users/me", handler = ::update)
        routes.post("api/users/me/images", handler = ::uploadImage)
        routes.post("api/auth/update-password", handler = ::updatePassword)
    }

    private fun update(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val body = call.bodyMap
        (body["default_building_uuid"] as? String)?.let { uuid ->
            if (uuid !in (user["building_uuids"] as? List<*>).orEmpty()) {
                return call.error(422, "Building $uuid is not one of the user's buildings")
            }
            user["default_building_uuid"] = uuid
        }
        UPDATABLE.forEach { (key, field) -> if (body.containsKey(key)) user[field] = body[key] }
        val defaultBuilding = user["default_building_uuid"] ?: (user["building_uuids"] as? List<*>)?.firstOrNull()
        return Reply.ok(user - "password" - "building_uuids" + ("default_building_uuid" to defaultBuilding))
    }

    private fun updatePassword(call: Call): Reply {
        val user = call.user ?: return call.error(401, "Unauthorized")
        val newPassword = call.bodyString("new_password")
        if (newPassword.isNullOrEmpty()) return call.error(400, "new_password is required")
        if (user["password"] == null || call.bodyString("password") != user["password"]) {
            return call.error(422, "Current password is incorrect")
        }
        user["password"] = newPassword
        return Reply.noContent()
    }

    private fun uploadImage(call: Call): Reply {
        val image = call.bodyString("image")?.takeIf { it.isNotBlank() } ?: return call.error(400, "image is required")
        val mimeType = call.bodyString("mime_type")?.takeIf { it.startsWith("image/") }
            ?: return call.error(415, "mime_type must be an image type")
        val bytes = try {
            Base64.getDecoder().decode(image)
        } catch (e: IllegalArgumentException) {
            return call.error(400, "image is not Base64")
        }
        if (bytes.isEmpty()) return call.error(400, "image is empty")
        return Reply.created(mapOf("path" to "data:$mimeType;base64,$image"))
    }
}
