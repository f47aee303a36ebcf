/*
 * Declares the calls the menu item presenter makes on its screen: the item's details, its quantity
 * and price, the add button's state, the required and optional addon groups, and turning a group's
 * addon options off or on.
 */
package com.brilatix.orderahead.modules.menuitem.contract

import com.brilatix.core.modules.view.BaseView
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup

interface MenuItemContract {
    interface View : BaseView {
        fun setDetails(details: MenuItemEntity)
        fun setQuantity(quantity: Int)
        fun setPrice(price: Int)
        /**
         * Gets the quantity along with the enabled state, so the button can show both.
         */
        fun manageButtonState(isEnabled: Boolean, quantity: Int)
        fun setRequiredAddons(items: List<CheckedExpandableGroup>?)
        fun setOptionalAddons(items: List<CheckedExpandableGroup>?)
        fun disableOptionsForGroup(group: CheckedExpandableGroup)
        fun enableOptionsForGroup(group: CheckedExpandableGroup)
    }
}
