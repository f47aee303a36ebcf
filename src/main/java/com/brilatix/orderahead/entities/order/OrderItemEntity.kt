/*
 * Serializable line of an order: the ordered item with quantity, price, status and display info.
 * parentIds and addons stay untyped lists, and every field is optional.
 */
package com.brilatix.orderahead.entities.order

import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity
import java.io.Serializable

data class OrderItemEntity(
    val id: Long? = null,
    val orderItemId: Long? = null,
    val parentIds: List<Any?>? = null,
    val displayOrder: Int? = null,
    val displayInfo: DisplayInfoEntity? = null,
    val status: String? = null,
    val price: Int? = null,
    val quantity: Int? = null,
    val addons: List<Any?>? = null,
    val addonGroups: Any? = null
) : Serializable
