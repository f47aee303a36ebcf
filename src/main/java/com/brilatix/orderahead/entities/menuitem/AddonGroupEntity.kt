package com.brilatix.orderahead.entities.menuitem

import status.AddonStatus
import java.io.Serializable

/** A group of addons of a menu item, with how many of them may or must be chosen. */
data class AddonGroupEntity(
    val id: Long? = null,
    val displayOrder: Any? = null,
    val displayInfo: DisplayInfoEntity? = null,
    val status: AddonStatus? = null,
    val minSelections: Int? = null,
    val maxSelections: Int? = null,
    val required: Boolean? = null,
    val orderTypes: Any? = null,
    val addons: List<AddonEntity>? = null,
    val addonGroups: Any? = null
) : Serializable
