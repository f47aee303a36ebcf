/*
 * Serializable domain model of a menu item with its display info, price, status and addon groups;
 * every field is optional.
 */
package com.brilatix.orderahead.entities.menuitem

import status.AddonStatus
import java.io.Serializable

data class MenuItemEntity(
    val id: String? = null,
    val parentIds: List<String>? = null,
    val displayOrder: Int? = null,
    val displayInfo: DisplayInfoEntity? = null,
    val status: AddonStatus? = null,
    val price: Int? = null,
    val addons: Any? = null,
    val addonGroups: List<AddonGroupEntity>? = null
) : Serializable
