/*
 * Backend stand-in routes for the user's payment cards (PaymentsApiService), kept in "payment_cards"
 * with the owner's user_id: list, add (from the tokenized card the payment page returns), delete.
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet
import java.time.Instant

object PaymentsRoutes : RouteSet {

    /** CardRequest's keys, stored as sent. */
    private val CARD_FIELDS = listOf(
        "payment_method_type", "payment_token", "payment_method_tokenization_method", "payment_method_name",
        "payment_method_address_city", "payment_method_address_country", "payment_method_address_line1",
        "payment_method_address_line2", "payment_method_address_state", "payment_method_address_zip",
        "payment_method_country", "card_brand", "card_last_four", "card_exp_month", "card_exp_year",
    )

    override fun register(routes: RouteRegistry) {
        routes.get("api/users/me/payment-cards", handler = ::list)
        routes.post("api/users/me/payment-cards", handler = ::add)
        routes.delete("api/users/me/payment-cards/{id}", handler = ::delete)
    }

    private fun userId(call: Call): Long? = (call.user?.get("id") as? Number)?.toLong()

    private fun cards(call: Call, userId: Long) =
        call.store.list("payment_cards").filter { (it["user_id"] as? Number)?.toLong() == userId && it["deleted_at"] == null }

    private fun list(call: Call): Reply {
        val userId = userId(call) ?: return call.error(401, "Unauthorized")
        return Reply.ok(cards(call, userId))
    }

    private fun add(call: Call): Reply {
        val userId = userId(call) ?: return call.error(401, "Unauthorized")
        val body = call.bodyMap
        if ((body["payment_token"] as? String).isNullOrBlank()) return call.error(422, "payment_token is required")
        val lastFour = body["card_last_four"] as? String
        if (lastFour == null || !lastFour.matches(Regex("\\d{4}"))) return call.error(422, "card_last_four must be 4 digits")
        val now = Instant.ofEpochMilli(call.store.clock()).toString()
        val card = mutableMapOf<String, Any?>("id" to call.store.nextId("payment_cards"), "user_id" to userId)
        CARD_FIELDS.forEach { card[it] = body[it] }
        card["created_at"] = now
        card["updated_at"] = now
        card["deleted_at"] = null
        call.store.list("payment_cards").add(card)
        return Reply.created(card)
    }

    private fun delete(call: Call): Reply {
        val userId = userId(call) ?: return call.error(401, "Unauthorized")
        val id = call.pathParams["id"]?.toLongOrNull() ?: return call.error(400, "Bad card id")
        val card = cards(call, userId).firstOrNull { (it["id"] as? Number)?.toLong() == id }
            ?: return call.error(404, "Card $id not found")
        call.store.list("payment_cards").remove(card)
        return Reply.noContent()
    }
}
