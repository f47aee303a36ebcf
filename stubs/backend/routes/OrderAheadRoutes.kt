/*
 * Backend stand-in routes for order ahead (OrderAheadApiService):
 *   GET  api/order-ahead/buildings/{buildingUuid}/vendors?order_type=  the building's vendors as companies (a list);
 *        order_type pick_up / delivery keeps the vendors with pickup / delivery enabled, any other keeps all.
 *   GET  api/order-ahead/vendors/{vendorUuid}  {"data": vendor}
 *   GET  api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories  {"data": {"categories", "checksum"}}
 *   GET  api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories/{categoryId}  {"data": {"category", "checksum"}}
 *   GET  api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories/{categoryId}/items/{itemId}  {"data": {"item", "checksum"}}
 *   GET  api/order-ahead/vendors/{vendorUuid}/order  {"data": the caller's open order there} (no items when there is none)
 *   POST api/order-ahead/vendors/{vendorUuid}/order  {"data": {"order_id"}}: the caller's open order there, opened when needed
 *   POST api/order-ahead/orders/{orderId}/items  adds the body's item (with addons and quantity) to the caller's order;
 *        {"data": order} with the subtotal summed anew.
 * Data: seed sections "order_ahead_vendors" (company fields, "vendor", "menus": menu id -> categories) and
 * "order_ahead_orders" (stored orders).
 */
package com.brilatix.backend.routes

import com.brilatix.backend.Call
import com.brilatix.backend.Reply
import com.brilatix.backend.RouteRegistry
import com.brilatix.backend.RouteSet

object OrderAheadRoutes : RouteSet {

    private val COMPANY_FIELDS = listOf("uuid", "name", "tagline", "logo_url", "hero_image_url", "pickup_enabled", "delivery_enabled")

    override fun register(routes: RouteRegistry) {
        routes.get("api/order-ahead/buildings/{buildingUuid}/vendors") { call ->
            val orderType = call.query["order_type"].orEmpty()
            Reply.ok(
                call.store.list("order_ahead_vendors")
                    .filter { it["building_uuid"] == call.pathParams["buildingUuid"] }
                    .filter { vendor ->
                        when (orderType) {
                            "pick_up" -> vendor["pickup_enabled"] == true
                            "delivery" -> vendor["delivery_enabled"] == true
                            else -> true
                        }
                    }
                    .map { vendor -> COMPANY_FIELDS.associateWith { vendor[it] } + ("is_ordering_enabled" to true) }
            )
        }
        routes.get("api/order-ahead/vendors/{vendorUuid}") { call ->
            val vendor = vendor(call) ?: return@get call.error(404, "Vendor not found")
            Reply.ok(mapOf("data" to vendor["vendor"]))
        }
        routes.get("api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories") { call ->
            val categories = categories(call) ?: return@get call.error(404, "Menu not found")
            Reply.ok(mapOf("data" to mapOf("categories" to categories, "checksum" to checksum(categories))))
        }
        routes.get("api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories/{categoryId}") { call ->
            val category = category(call) ?: return@get call.error(404, "Category not found")
            Reply.ok(mapOf("data" to mapOf("category" to category, "checksum" to checksum(category))))
        }
        routes.get("api/order-ahead/vendors/{vendorUuid}/menus/{menuId}/categories/{categoryId}/items/{itemId}") { call ->
            val item = items(category(call)).firstOrNull { it["id"]?.toString() == call.pathParams["itemId"] }
                ?: return@get call.error(404, "Item not found")
            Reply.ok(mapOf("data" to mapOf("item" to item, "checksum" to checksum(item))))
        }
        routes.get("api/order-ahead/vendors/{vendorUuid}/order") { call ->
            vendor(call) ?: return@get call.error(404, "Vendor not found")
            val order = openOrder(call) ?: mapOf("items" to emptyList<Any>(), "count" to 0)
            Reply.ok(mapOf("data" to order - "user_uuid" - "vendor_uuid"))
        }
        routes.post("api/order-ahead/vendors/{vendorUuid}/order") { call ->
            vendor(call) ?: return@post call.error(404, "Vendor not found")
            val order = openOrder(call) ?: mutableMapOf<String, Any?>(
                "order_id" to "order-${call.store.nextId("order_ahead_orders")}",
                "id" to call.store.nextId("order_ahead_orders"),
                "user_uuid" to call.session?.userUuid,
                "vendor_uuid" to call.pathParams["vendorUuid"],
                "type" to "pick_up",
                "status" to "OPEN",
                "count" to 0,
                "items" to mutableListOf<Any?>(),
                "total_summary" to mutableMapOf<String, Any?>("currency_type" to "USD", "subtotal" to 0, "total" to 0)
            ).also { call.store.list("order_ahead_orders").add(it) }
            Reply.created(mapOf("data" to mapOf("order_id" to order["order_id"])))
        }
        routes.post("api/order-ahead/orders/{orderId}/items") { call ->
            val order = call.store.list("order_ahead_orders")
                .firstOrNull { it["order_id"] == call.pathParams["orderId"] && it["user_uuid"] == call.session?.userUuid }
                ?: return@post call.error(404, "Order not found")
            val body = call.bodyMap
            val quantity = (body["quantity"] as? Number)?.toInt() ?: 1
            if (body["id"] == null || quantity < 1) return@post call.error(400, "Item and quantity are required")
            @Suppress("UNCHECKED_CAST")
            val items = order["items"] as MutableList<Any?>
            items.add(
                mapOf(
                    "id" to body["id"].toString().toLongOrNull(),
                    "order_item_id" to (items.size + 1).toLong(),
                    "parent_ids" to body["parent_ids"],
                    "display_info" to body["display_info"],
                    "status" to "ACTIVE",
                    "price" to body["price"],
                    "quantity" to quantity,
                    "addons" to body["addons"]
                )
            )
            val subtotal = items.sumOf { lineTotal(it as Map<*, *>) }
            order["count"] = items.size
            order["total_summary"] = mutableMapOf<String, Any?>("currency_type" to "USD", "subtotal" to subtotal, "total" to subtotal)
            Reply.ok(mapOf("data" to order - "user_uuid" - "vendor_uuid"))
        }
    }

    private fun vendor(call: Call) =
        call.store.list("order_ahead_vendors").firstOrNull { it["uuid"] == call.pathParams["vendorUuid"] }

    private fun categories(call: Call): List<Map<*, *>>? {
        val menus = vendor(call)?.get("menus") as? Map<*, *> ?: return null
        return (menus[call.pathParams["menuId"]] as? List<*>)?.filterIsInstance<Map<*, *>>()
    }

    private fun category(call: Call): Map<*, *>? =
        categories(call)?.firstOrNull { it["id"] == call.pathParams["categoryId"] }

    private fun items(category: Map<*, *>?): List<Map<*, *>> =
        (category?.get("items") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()

    private fun openOrder(call: Call): MutableMap<String, Any?>? =
        call.store.list("order_ahead_orders").firstOrNull {
            it["vendor_uuid"] == call.pathParams["vendorUuid"] && it["user_uuid"] == call.session?.userUuid && it["status"] == "OPEN"
        }

    /** (item price + addon prices) x quantity, in cents. */
    private fun lineTotal(item: Map<*, *>): Long {
        val addons = (item["addons"] as? List<*>).orEmpty().sumOf { ((it as? Map<*, *>)?.get("price") as? Number)?.toLong() ?: 0L }
        val price = (item["price"] as? Number)?.toLong() ?: 0L
        return (price + addons) * ((item["quantity"] as? Number)?.toLong() ?: 1L)
    }

    private fun checksum(value: Any?): String = Integer.toHexString(value.hashCode())
}
