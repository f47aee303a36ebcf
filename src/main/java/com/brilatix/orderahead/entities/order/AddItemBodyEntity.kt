package com.brilatix.orderahead.entities.order

import com.brilatix.orderahead.entities.menuitem.AddonEntity
import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity
import java.io.Serializable

/** A menu item with its chosen addons and quantity, to be added to the vendor's order. */
data class AddItemBodyEntity(
    val id: String?,
    val companyUuid: String?,
    val addons: List<AddonEntity>?,
    val parentIds: List<String>?,
    val price: Int?,
    val displayInfo: DisplayInfoEntity?,
    val quantity: Int?
) : Serializable
