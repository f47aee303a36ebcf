/*
 * Opens a menu item's detail screen from a category page. The screen is started for a result, so
 * the chosen item comes back to the page that opened it.
 */
package com.brilatix.orderahead.modules.menu.router

import android.content.Intent
import androidx.core.os.bundleOf
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.orderahead.entities.menuitem.MenuItemEntity
import com.brilatix.orderahead.modules.menu.view.MenuFragment
import com.brilatix.orderahead.modules.menuitem.view.MenuItemActivity
import javax.inject.Inject

class MenuRouter @Inject constructor(private val fragment: MenuFragment) : BaseRouter {

    /** Opens the item's details; the chosen item comes back to [MenuFragment.onActivityResult]. */
    @Suppress("DEPRECATION")
    fun openMenuItem(vendorUuid: String?, menuId: String?, categoryId: String?, item: MenuItemEntity) {
        // A fragment with no context is not attached, so nothing opens.
        val context = fragment.context ?: return
        // The item id goes as a Long. An id that does not parse becomes 0: "42" gives 42, while
        // "a1" or null gives 0.
        val args = bundleOf(
            "vendor_uuid" to vendorUuid,
            "menu_id" to menuId,
            "category_id" to categoryId,
            "item_id" to (item.id?.toLongOrNull() ?: 0L)
        )
        // Started through the fragment, so the result goes to this fragment's onActivityResult
        // under MENU_ITEM_REQUEST.
        fragment.startActivityForResult(Intent(context, MenuItemActivity::class.java).putExtras(args), MenuFragment.MENU_ITEM_REQUEST)
    }
}
