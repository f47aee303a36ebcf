package com.brilatix.orderahead.modules.mainmenu

import com.brilatix.orderahead.entities.menuitem.AddonEntity
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity

/** Told when the user has chosen a menu item (with quantity and addons) to add to the order. */
interface MenuItemDataAddedCallback {
    fun onMenuItemDataAdded(
        menuItem: MenuItemEntity?,
        quantity: Int?,
        selectedAddons: List<AddonEntity>?,
        menuId: String?,
        categoryId: String?,
        categoryName: String?
    )
}
