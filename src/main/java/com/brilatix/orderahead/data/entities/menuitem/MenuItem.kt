/*
 * Holds one menu item as parsed from JSON, with every property optional and defaulting to null. It
 * converts the item into the MenuItemEntity tree.
 */
package com.brilatix.orderahead.data.entities.menuitem

import com.brilatix.orderahead.entities.menuitem.AddonEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.brilatix.orderahead.entities.menuitem.AddonGroupEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import status.AddonStatus
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MenuItem(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "parent_ids")
    val parentIds: List<String>? = null,
    @Json(name = "display_order")
    val displayOrder: Int? = null,
    @Json(name = "display_info")
    val displayInfo: DisplayInfo? = null,
    @Json(name = "status")
    val status: AddonStatus? = null,
    @Json(name = "price")
    val price: Int? = null,
    @Json(name = "addons")
    val addons: Any? = null,
    @Json(name = "addon_groups")
    val addonGroups: List<AddonGroup>? = null
) : Serializable {

    /**
     * Rebuilds the nested structure level by level. Each addon group becomes an AddonGroupEntity
     * and each of its addons becomes an AddonEntity, while every displayInfo goes through toModel.
     * A null list stays null and an empty list maps to an empty list.
     */
    fun toEntity() = MenuItemEntity(
        id = id,
        parentIds = parentIds,
        displayOrder = displayOrder,
        displayInfo = displayInfo?.toModel(),
        status = status,
        price = price,
        addons = addons,
        addonGroups = addonGroups?.map {
            // Each group's own addonGroups are passed on without conversion, as is the item's
            // addons.
            AddonGroupEntity(
                id = it.id,
                displayOrder = it.displayOrder,
                displayInfo = it.displayInfo?.toModel(),
                status = it.status,
                minSelections = it.minSelections,
                maxSelections = it.maxSelections,
                required = it.required,
                orderTypes = it.orderTypes,
                addons = it.addons?.map { addonEntity->
                    AddonEntity(
                        id = addonEntity.id,
                        parentIds = addonEntity.parentIds,
                        displayInfo = addonEntity.displayInfo?.toModel(),
                        status = addonEntity.status,
                        price = addonEntity.price,
                        displayOrder = addonEntity.displayOrder,
                        quantity = addonEntity.quantity
                    )
                },
                addonGroups = it.addonGroups
            )
        }
    )
}
