/*
 * Backend stand-in routes for AuthApiService (login, logout, email check, register, public
 * buildings) and the JWT refresh of AuthHeaderInterceptor.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import com.brilatix.backend.Session
import com.brilatix.backend.Store
import java.time.Instant
import java.util.UUID

object AuthRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.post("api/auth/login", public = true, handler = ::login)
        routes.post("api/auth/logout", public = true, handler = ::logout)
        routes.post("api/auth/validate-email", public = true, handler = ::validateEmail)
        routes.post("api/auth/register", public = true, handler = ::register)
        routes.post("api/auth/refresh-token", public = true, handler = ::refreshToken)
        routes.get("api/public/buildings", public = true, handler = ::publicBuildings)
    }

    /** Answers Auth {user, token}, with the expiry and refresh token of LoginV2 beside them. */
    private fun login(call: Call): Reply {
        val email = call.bodyString("email") ?: return call.error(400, "email is required")
        val password = call.bodyString("password") ?: return call.error(400, "password is required")
        val user = call.store.userByEmail(email)
        if (user == null || user["password"] == null || user["password"] != password) {
            return call.error(401, "Invalid email or password")
        }
        val session = call.store.openSession(user["uuid"] as String)
        return Reply.ok(tokenJson(call.store, session) + ("user" to userAuthJson(user)))
    }

    private fun logout(call: Call): Reply {
        call.bearerTokens().forEach { call.store.revoke(it) }
        return Reply.noContent()
    }

    /**
     * 403: the user exists and has a password (go to password); 200: unknown email, or a user
     * without a password (go to sign-up); 401: unknown email whose domain no building serves
     * (the guest path).
     */
    private fun validateEmail(call: Call): Reply {
        val email = call.bodyString("email")?.trim() ?: return call.error(400, "email is required")
        val user = call.store.userByEmail(email)
        val hasPassword = user?.get("password") != null
        val details = mapOf("email" to email, "has_password" to hasPassword)
        return when {
            hasPassword -> call.error(403, "User already has a password", details)
            user == null && call.store.buildingsForDomain(email.substringAfter('@')).isEmpty() ->
                call.error(401, "No building for this email domain", details)
            else -> Reply.ok(details + mapOf("message" to "Sign up", "statusCode" to 200, "path" to "/${call.path}"))
        }
    }

    /** Stores the user from a SignUpRequest and answers SignUpAuth {token, user}. */
    private fun register(call: Call): Reply {
        val store = call.store
        val email = call.bodyString("email")?.trim()
        val password = call.bodyString("password")
        if (email.isNullOrEmpty() || !email.contains('@')) return call.error(400, "A valid email is required")
        if (password.isNullOrEmpty()) return call.error(400, "password is required")
        val building = call.bodyString("building_uuid")?.let { store.buildingByUuid(it) ?: return call.error(400, "Unknown building") }
            ?: (call.bodyMap["building_id"] as? Number)?.let { store.buildingById(it.toLong()) ?: return call.error(400, "Unknown building") }
        val existing = store.userByEmail(email)
        if (existing?.get("password") != null) return call.error(409, "User already exists")
        val now = Instant.ofEpochMilli(store.clock()).toString()
        val user = existing ?: mutableMapOf<String, Any?>(
            "id" to store.nextId("users"),
            "uuid" to UUID.randomUUID().toString(),
            "email" to email,
            "confirmed" to 0,
            "test" to 0,
            "hqo" to false,
            "created_at" to now,
            "company_uuid" to null,
            "building_uuids" to mutableListOf<Any?>(),
            "roles" to mutableListOf<Any?>(),
        ).also { store.users.add(it) }
        user["password"] = password
        call.bodyString("first_name")?.let { user["first_name"] = it }
        call.bodyString("last_name")?.let { user["last_name"] = it }
        call.bodyString("avatar_url")?.let { user["avatar_url"] = it }
        (call.bodyMap["user_type_id"] as? Number)?.let { user["user_type_id"] = it.toLong() }
        user["updated_at"] = now
        @Suppress("UNCHECKED_CAST")
        val buildingUuids = user.getOrPut("building_uuids") { mutableListOf<Any?>() } as MutableList<Any?>
        building?.get("uuid")?.takeIf { it !in buildingUuids }?.let { buildingUuids.add(it) }
        if (user["confirmed"] != 1) SignUpRoutes.issueVerificationCode(store, email)
        val session = store.openSession(user["uuid"] as String)
        return Reply.ok(tokenJson(store, session) + ("user" to signUpUserJson(user)))
    }

    /** Takes RefreshTokenRequest {refresh_token}, answers JwtV3Token. */
    private fun refreshToken(call: Call): Reply {
        val refresh = call.bodyString("refresh_token") ?: return call.error(400, "refresh_token is required")
        val session = call.store.refresh(refresh) ?: return call.error(401, "Invalid refresh token")
        return Reply.ok(tokenJson(call.store, session))
    }

    /** SignupBuilding list for an email (or email domain), or for an app brand's guest buildings. */
    private fun publicBuildings(call: Call): Reply {
        val domain = call.query["domain"]?.trim()?.substringAfter('@') ?: return call.error(400, "domain is required")
        val buildings = call.store.buildingsForDomain(domain).ifEmpty { call.store.guestBuildings(domain) }
        return Reply.ok(buildings.map { mapOf("id" to it["id"], "uuid" to it["uuid"], "name" to it["name"], "image_url" to it["image_url"]) })
    }

    private fun tokenJson(store: Store, session: Session): Map<String, Any?> {
        val now = store.clock()
        return mapOf(
            "token" to session.accessToken,
            "expires_in" to (session.accessExpiresAt - now + 999) / 1000,
            "refresh_token" to mapOf("token" to session.refreshToken, "expires_in" to (session.refreshExpiresAt - now + 999) / 1000),
        )
    }

    /** The user as UserAuth reads it (confirmed/test as numbers). */
    fun userAuthJson(user: Map<String, Any?>): Map<String, Any?> = user - "password"

    /** The user as SignUpAuthUser reads it (confirmed/test as booleans). */
    fun signUpUserJson(user: Map<String, Any?>): Map<String, Any?> = user - "password" - "roles" +
        mapOf("confirmed" to isTrue(user["confirmed"]), "test" to isTrue(user["test"]))

    private fun isTrue(value: Any?) = value == true || (value as? Number)?.toLong() == 1L
}
