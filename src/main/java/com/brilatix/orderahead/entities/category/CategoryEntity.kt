package com.brilatix.orderahead.entities.category

import com.brilatix.orderahead.entities.menuitem.DisplayInfoEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import java.io.Serializable

/** A menu category (one tab of a vendor's menu) and its items. */
data class CategoryEntity(
    val id: String? = null,
    val displayInfo: DisplayInfoEntity? = null,
    val items: List<MenuItemEntity>? = null
) : Serializable
