/*
 * Backend stand-in routes for mobile door access (MACApiService, MobileAccessApiService, StidApiService):
 *   GET  api/buildings/{buildingUuid}/mobile-access/implementation   the building's vendor (MACImplementationResponse);
 *                                                                     {"enabled":0} when the building has none
 *   GET  api/mobile-access/buildings/{buildingUuid}/card-status      {"data":{"state":ACTIVE|PENDING|INACTIVE}} of the caller
 *   POST api/mobile-access/buildings/{buildingUuid}/access-requests  asks for a card: the caller's credential becomes
 *                                                                     PENDING (an ACTIVE one stays); answers like card-status
 *   GET  api/mobile-access/buildings/{buildingUuid}/invitations      {"data":[{id, invitationCode, email, expiration}]} of the
 *                                                                     caller's ACTIVE credentials there
 *   GET  api/mobile-access/stid/uuid?config_name&site_name&access_token&email   {"UUID","ServerName"} of the caller's
 *                                                                     STid card in the building whose config/site/token match;
 *                                                                     404 when there is none
 * Data: seed sections "mac_implementations" (by building_uuid) and "mobile_access_credentials" (user_uuid, building_uuid,
 * state, invitation_code, expiration, stid_uuid, stid_server).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object MobileAccessRoutes : RouteSet {

    override fun register(routes: RouteRegistry) {
        routes.get("api/buildings/{buildingUuid}/mobile-access/implementation") { call ->
            val implementation = call.store.list("mac_implementations")
                .firstOrNull { it["building_uuid"] == call.pathParams["buildingUuid"] }
                ?: return@get Reply.ok(mapOf("enabled" to 0))
            Reply.ok(implementation.filterKeys { it != "building_uuid" })
        }
        routes.get("api/mobile-access/buildings/{buildingUuid}/card-status") { call ->
            Reply.ok(cardStatus(credential(call)))
        }
        routes.post("api/mobile-access/buildings/{buildingUuid}/access-requests") { call ->
            val user = call.user ?: return@post call.error(401, "Unauthorized")
            val credential = credential(call) ?: mutableMapOf<String, Any?>(
                "id" to call.store.nextId("mobile_access_credentials"),
                "user_uuid" to user["uuid"],
                "building_uuid" to call.pathParams["buildingUuid"],
                "state" to "INACTIVE"
            ).also { call.store.list("mobile_access_credentials").add(it) }
            if (credential["state"] != "ACTIVE") credential["state"] = "PENDING"
            Reply.ok(cardStatus(credential))
        }
        routes.get("api/mobile-access/buildings/{buildingUuid}/invitations") { call ->
            val invitations = listOfNotNull(credential(call))
                .filter { it["state"] == "ACTIVE" && it["invitation_code"] != null }
                .map {
                    mapOf(
                        "id" to it["id"],
                        "invitationCode" to it["invitation_code"],
                        "email" to call.user?.get("email"),
                        "expiration" to it["expiration"]
                    )
                }
            Reply.ok(mapOf("data" to invitations))
        }
        routes.get("api/mobile-access/stid/uuid") { call ->
            val userUuid = call.user?.get("uuid") ?: return@get call.error(401, "Unauthorized")
            val building = call.store.list("mac_implementations").firstOrNull { implementation ->
                val metadata = implementation["ui_metadata"] as? Map<*, *>
                metadata?.get("config_name") == call.query["config_name"] &&
                        metadata?.get("site_name") == call.query["site_name"] &&
                        metadata?.get("access_token") == call.query["access_token"]
            }?.get("building_uuid") ?: return@get call.error(404, "No STid site")
            val credential = call.store.list("mobile_access_credentials").firstOrNull {
                it["user_uuid"] == userUuid && it["building_uuid"] == building && it["state"] == "ACTIVE" && it["stid_uuid"] != null
            } ?: return@get call.error(404, "No STid card")
            Reply.ok(mapOf("UUID" to credential["stid_uuid"], "ServerName" to credential["stid_server"]))
        }
    }

    private fun credential(call: Call): MutableMap<String, Any?>? {
        val userUuid = call.user?.get("uuid") ?: return null
        return call.store.list("mobile_access_credentials")
            .firstOrNull { it["user_uuid"] == userUuid && it["building_uuid"] == call.pathParams["buildingUuid"] }
    }

    private fun cardStatus(credential: Map<String, Any?>?) =
        mapOf("data" to mapOf("state" to (credential?.get("state") ?: "INACTIVE")))
}
