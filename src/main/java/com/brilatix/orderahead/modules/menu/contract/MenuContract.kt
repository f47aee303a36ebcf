/*
 * Declares the single call the menu presenter makes on its page: showing the category's items.
 */
package com.brilatix.orderahead.modules.menu.contract

import com.brilatix.core.modules.view.BaseView
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity

interface MenuContract {
    interface View : BaseView {
        fun setItems(items: List<MenuItemEntity>)
    }
}
